package meldatro.emaxio;



public class EventsActivity extends EmaxioBaseActivity {
}
