package meldatro.emaxio;



public class FeedActivity extends EmaxioBaseActivity {
}
