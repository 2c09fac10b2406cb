/*
 * Lets the user set an app id by typing it or by scanning a barcode, and in both cases starts the
 * splash screen with that id. Typed text is checked by validateAppId before the proceed button
 * parses it. Scanning starts BarcodeCaptureActivity for a result, and onActivityResult reads the
 * scanned text as JSON and parses its appId. Problems with typed input show in the inline error
 * text, and problems with scans show as a long toast.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import meldatro.emaxio.R;
import meldatro.emaxio.barcodereader.BarcodeCaptureActivity;
import meldatro.emaxio.feed.io.dto.ScanAppIdDataDto;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.eventconnectsdk.EcBaseFragment;

public class SettingFragment extends EcBaseFragment {

    private EditText mAppIdEditText;
    private TextView mErrorTextView;
    private Button mProceedBtn;

    private Button mScanBtn;



    private static final String TAG = SettingFragment.class.getSimpleName();

    /**
     * onActivityResult matches this request code to pick out the scanner's result; any other code
     * is passed to the superclass.
     */
    private static final int RC_BARCODE_CAPTURE = 9001;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_layout,container,false);

        initViews(view);

        return view;
    }

    private void initViews(final View view){
        mErrorTextView = (TextView)view.findViewById(R.id.app_id_error_text);
        mAppIdEditText = (EditText) view.findViewById(R.id.app_id_edt_txt);


        mProceedBtn = (Button)view.findViewById(R.id.proceed_button);
        mProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateAppId only rejects empty text, so the conversion happens here with
                // Integer.parseInt; for example, "42" becomes 42.
                if(validateAppId()){
                    String appId = mAppIdEditText.getText().toString();
                    lunchSplashScreen(Integer.parseInt(appId));
                }
            }
        });


        mScanBtn = (Button) view.findViewById(R.id.scan_button);
        mScanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(),BarcodeCaptureActivity.class);
                intent.putExtra("AutoFocus",true);
                intent.putExtra("UseFlash",false);

                // The scanner's answer comes back to onActivityResult tagged with
                // RC_BARCODE_CAPTURE.
                startActivityForResult(intent,RC_BARCODE_CAPTURE);
            }
        });
    }

    private boolean validateAppId(){
        // Returns false and shows "Enter valid App id" when the field is empty. Otherwise it hides
        // and clears the error text, so an earlier message does not stay on screen, and returns
        // true.
        boolean isValid = true;

        String appId = mAppIdEditText.getText().toString();
        if(TextUtils.isEmpty(appId)){
            isValid = false;
            mErrorTextView.setVisibility(View.VISIBLE);
            mErrorTextView.setText("Enter valid App id");
        }else{
            isValid = true;
            mErrorTextView.setVisibility(View.GONE);
            mErrorTextView.setText("");
        }


        return isValid;
    }

    private void lunchSplashScreen(int appId){

        // Both entry paths, typed and scanned, send the same extras: "source" set to
        // "setting_page" and "app_id" as an int.
        Intent intent = new Intent(getContext(), SplashScreenActivity.class);
        intent.putExtra("source", "setting_page");
        intent.putExtra("app_id", appId);
        startActivitySafely(intent);

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_BARCODE_CAPTURE) {
                // Only a SUCCESS result that carries data reads the barcode. A null intent is only
                // logged, and any other result code is shown in the error toast by its status-code
                // name.
                if(resultCode ==   CommonStatusCodes.SUCCESS){
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    Log.d(TAG, "Barcode read: " + barcode.displayValue);

                    // The scanned code carries the app id as JSON
                    Gson gson = new Gson();
                    // The code's text is read as JSON whose appId field holds the id as a string,
                    // so "123" becomes the int 123. Any other code shows the scanning error.
                    try {
                        ScanAppIdDataDto scanAppIdDataDto = gson.fromJson(barcode.displayValue,ScanAppIdDataDto.class);
                        // If the JSON gives no object, the id is null here, and Integer.parseInt
                        // rejects null with NumberFormatException. That case ends in the same
                        // toast as malformed JSON.
                        String barCodeValue = scanAppIdDataDto != null ? scanAppIdDataDto.appId : null;
                        int appId = Integer.parseInt(barCodeValue);
                        lunchSplashScreen(appId);
                    } catch (JsonParseException | NumberFormatException e) {
                        // The barcode_error string is used as a format, filled here with the raw
                        // scanned text.
                        Toast.makeText(getContext(), String.format(getString(R.string.barcode_error), barcode.displayValue), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Log.d(TAG, "No barcode captured, intent data is null");
                }
            } else {
                // The same format string is filled here with the readable name of the result code
                // instead.
                String errorString = String.format(getString(R.string.barcode_error), CommonStatusCodes.getStatusCodeString(resultCode));
                Toast.makeText(getContext(), errorString, Toast.LENGTH_LONG).show();
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
