/*
 * Shows survey names in a RecyclerView and reports the tapped survey's id and name to the fragment
 * listener. Binding stores both values as tags on the row view, and the click listener, set once
 * per view holder, reads them back at click time.
 */
package meldatro.emaxio.polls.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.polls.io.dto.MultipleSurveyResponseDto;

import java.util.List;

public class MultipleSurveyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = MultipleSurveyListAdapter.class.getSimpleName();

    /**
     * The list is kept by reference, not copied, so changes to it show only after the adapter is
     * notified.
     */
    private List<MultipleSurveyResponseDto.Surveys> mMultipleSurveyResponseDtoList;
    private MultipleSurveyListFragment.FragmentListener mFragmentListener;


    public MultipleSurveyListAdapter(List<MultipleSurveyResponseDto.Surveys> mMultipleSurveyResponseDtoList,
                                     MultipleSurveyListFragment.FragmentListener fragmentListener){
        this.mMultipleSurveyResponseDtoList=mMultipleSurveyResponseDtoList;
        this.mFragmentListener=fragmentListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_surveys_item_layout,parent,false);

        return new MultipleSurveyViewHolder(view,mFragmentListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The survey id goes in the plain tag and the name in the tag keyed by
        // R.id.survey_name_text, so the two values do not overwrite each other.
        MultipleSurveyResponseDto.Surveys survey=mMultipleSurveyResponseDtoList.get(position);
        ((MultipleSurveyViewHolder)holder).surveyNameText.setText(survey.name);
        ((MultipleSurveyViewHolder)holder).itemView.setTag(survey.id);
        // The click listener reads the survey name from this keyed tag
        ((MultipleSurveyViewHolder)holder).itemView.setTag(R.id.survey_name_text, survey.name);
    }

    @Override
    public int getItemCount() {
        return mMultipleSurveyResponseDtoList.size();
    }


    public static class MultipleSurveyViewHolder extends RecyclerView.ViewHolder{
        TextView surveyNameText;

        public MultipleSurveyViewHolder(View itemView, final MultipleSurveyListFragment.FragmentListener fragmentListener) {
            super(itemView);
            surveyNameText=(TextView)itemView.findViewById(R.id.survey_name_text);
            // Because the tags are read at click time, a recycled holder reports the survey it is
            // currently bound to, not the one it was created for.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentListener.onSurveyItemClick((String) view.getTag(),(String)view.getTag(R.id.survey_name_text));

                }
            });

        }
    }
}
