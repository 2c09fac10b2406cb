/*
 * Displays a splash image whose URL is passed in through the fragment arguments. newInstance
 * stores the URL in a Bundle. onCreateView inflates the layout, reads the URL back, loads it
 * through the shared ImageCacheManager loader and applies the scale type from the configuration.
 * Because it reads ConfigManager's configuration, it has to be created after that configuration
 * has loaded, as SplashScreenActivity does.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.util.CustomNetworkImageView;

public class SplashScreenFragment extends BaseFragment {

    public static final String TAG = SplashScreenFragment.class.getSimpleName();

    /**
     * Stays null when the fragment has no arguments, and is then handed to the image view as null.
     */
    private String mSplashScreenImageUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash_screen_layout, container, false);
        // Must run before initViews, which uses the URL this sets.
        extractArguments();
        initViews(view);
        return view;
    }

    /**
     * Putting the URL in the arguments Bundle instead of a field lets Android restore it when the
     * fragment is recreated.
     */
    public static SplashScreenFragment newInstance(String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("splash_screen_url", imageUrl);
        SplashScreenFragment fragment = new SplashScreenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews(View view){
        CustomNetworkImageView imageView = (CustomNetworkImageView) view.findViewById(R.id.splash_img);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        imageView.setImageUrl(mSplashScreenImageUrl, ImageCacheManager.getInstance(getContext()).getImageLoader());
        handleImageScaleType(imageView);
        // The progress bar is hidden as soon as the image request is handed off, without waiting
        // for the image to arrive.
        progressBar.setVisibility(View.GONE);

    }



    private void extractArguments() {
        Bundle args = getArguments();
        if(args != null){
            mSplashScreenImageUrl = args.getString("splash_screen_url");
        }
    }

    private void handleImageScaleType(CustomNetworkImageView imageView){
        // A switch on a String throws NullPointerException for a null value, so imageScaleType
        // must be set. Unrecognised values fall through to CENTER_CROP, the same as "centerCrop".
        switch (ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen.imageScaleType) {
            case "centerCrop":
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case "center":
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                break;
            case "fitCenter":
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case "fitStart":
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                break;
            case "fitXY":
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case "fitEnd":
                imageView.setScaleType(ImageView.ScaleType.FIT_END);
                break;
            default:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;

        }
    }


    /**
     * Required by BaseFragment; the splash has nothing to reload.
     */
    @Override
    public void refresh() {

    }
}
