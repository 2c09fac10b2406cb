/*
 * Survey ids to fetch; the list starts empty, so untouched it serialises as [].
 */
package meldatro.emaxio.polls.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MultipleSurveyRequestDto {

    @SerializedName("surveyIds")
    public List<String> surveyIds = new ArrayList<>();
}
