/*
 * Request body carrying an accountId, together with any fields from BaseRequestDto.
 */
package meldatro.eventconnectsdk.user.io.dto;

import com.normelor.common_dto.BaseRequestDto;
import com.google.gson.annotations.SerializedName;

public class ViewProfileDto extends BaseRequestDto{

    @SerializedName("accountId")
    public String accountId;
}
