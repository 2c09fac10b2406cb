/*
 * Feeds a RecyclerView side panel in which position 0 is always a header and each later position
 * shows one EmaxioSidePanel entry, so adapter positions are one higher than list indices.
 * getItemViewType chooses between two header layouts according to whether a stored access token
 * exists, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it, header
 * fields from stored user preferences and item titles from the configured alias for the entry's
 * type. Taps on a menu row and on the header's profile, edit, settings and login texts are
 * forwarded to the AdapterCallbackListener supplied through setOnClickListener, which has to be
 * set before any tap arrives.
 */
package meldatro.eventconnectsdk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.PreferenceManager;

import meldatro.eventconnectsdk.io.EcConfigManager;
import meldatro.eventconnectsdk.util.CircularNetworkImageView;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.EcUtility;

import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Holds only the menu entries; the header row is not part of this list, which is why positions
     * are shifted by one.
     */
    private List<EmaxioSidePanel> mNavItems;
    private static final String TAG = NavigationDrawerAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Remains null until setOnClickListener is called; every click handler in the holders calls
     * through it directly.
     */
    AdapterCallbackListener mAdapterCallbackListener;
    /**
     * View type ids returned by getItemViewType and checked by onCreateViewHolder; the header
     * types differ so a recycled header never gets bound to the wrong layout.
     */
    private int TYPE_HEADER = 0;
    private  int TYPE_ITEM = 1;
    private int TYPE_LOGIN_HEADER = 2;

    public NavigationDrawerAdapter(List<EmaxioSidePanel> navigationItemsList, Context context){
        mNavItems = navigationItemsList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflating the layout
        View view;
        if(viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_menu_item_list, parent, false);
            //creating our ViewHolder
            NavigationMenuItemViewHolder viewHolder = new NavigationMenuItemViewHolder(view);
            return viewHolder;
        }else if(viewType == TYPE_HEADER || viewType == TYPE_LOGIN_HEADER) {
            // Each header layout has its own view type, which getItemViewType picks from the
            // login state, so a reused header always matches it.
            if(viewType == TYPE_LOGIN_HEADER) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigationdrawer_header_layout_with_login, parent, false);
                LoginHeaderHolder loginHeaderHolder = new LoginHeaderHolder(view);
                return loginHeaderHolder;
            }else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigationdrawer_header_layout_without_login, parent, false);
                LogoutHeaderViewHolder logoutHeaderViewHolder = new LogoutHeaderViewHolder(view);
                return logoutHeaderViewHolder;
            }
         }
        // Only TYPE_ITEM and the two header types are produced by getItemViewType, so any other
        // type ends here.
        throw new RuntimeException("there is no such view");
     }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof NavigationMenuItemViewHolder){
            NavigationMenuItemViewHolder navigationMenuItemViewHolder = (NavigationMenuItemViewHolder) holder;
            // getItem subtracts one for the header, so position 1 binds list index 0.
            EmaxioSidePanel navItem = getItem(position);
            navigationMenuItemViewHolder.menuTitle.setText(getSidePanelFeaturesName(navItem.type));
        } else if(holder instanceof LoginHeaderHolder){
            LoginHeaderHolder loginHeaderHolder = (LoginHeaderHolder) holder;
            // Name and image URL are read from preferences on each bind, so the header shows
            // updated values only after it is rebound.
            loginHeaderHolder.username.setText(EcPreferencesManager.getInstance(holder.itemView.getContext()).getUserName());
            // NetworkImageView shows this default image while the URL set on the next line is
            // loading or when that URL is empty.
            loginHeaderHolder.avatarImage.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
            loginHeaderHolder.avatarImage.setImageUrl(EcPreferencesManager.getInstance(holder.itemView.getContext()).getUserProfileImage(), loginHeaderHolder.mImageLoader);
        } else if(holder instanceof LogoutHeaderViewHolder){
            LogoutHeaderViewHolder logoutHeaderViewHolder = (LogoutHeaderViewHolder) holder;
            // The logged-out header text is fixed here and does not come from the config.
            logoutHeaderViewHolder.loginText.setText("Login to continue");
            logoutHeaderViewHolder.userDefaultImage.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: an empty list still yields a single header row, and a list
        // of 5 gives 6 rows with positions 1 to 5 mapped to indices 0 to 4.
        return mNavItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty access token selects the logged-in header.
        return isPositionHeader(position) ? (TextUtils.isEmpty(EcPreferencesManager.getInstance(mContext).getAccessToken()) ? TYPE_HEADER : TYPE_LOGIN_HEADER) : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private EmaxioSidePanel getItem(int position) {
        // Valid only for position 1 or higher; onBindViewHolder calls it only for item holders,
        // which never sit at position 0.
        return mNavItems.get(position - 1);
    }

    public void setOnClickListener(AdapterCallbackListener adapterCallbackListener) {
        mAdapterCallbackListener = adapterCallbackListener;
    }

    public interface AdapterCallbackListener{
        void onMenuItemClick(EmaxioSidePanel menu);
        void onViewUserProfileClicked();
        void onLoginTextClicked();
        void onEditProfileTextClick();
        void onSettingsTextClicked();
    }

    public class NavigationMenuItemViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

        public TextView menuTitle;
        public NavigationMenuItemViewHolder(View itemView) {
            super(itemView);
            menuTitle = (TextView) itemView.findViewById(R.id.menu_item_title);
            // The entire row is clickable, not just the title text.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Reads the holder's current adapter position at click time, minus one for the header,
            // to find the tapped entry in the list.
            mAdapterCallbackListener.onMenuItemClick(mNavItems.get(getAdapterPosition() - 1));
        }
    }

    /**
     * Holder for the logged-in header; it loads its views and attaches the profile, edit-profile
     * and settings click handlers once, when it is created.
     */
    public class LoginHeaderHolder extends RecyclerView.ViewHolder {

        public TextView viewUserProfile;
        public TextView username;
        public CircularNetworkImageView avatarImage;
        public NetworkImageView coverImage;
        public FrameLayout navMenuHeaderLayout;
        private TextView editProfileText;
        private TextView settingsText;
        public SwitchCompat switchTheme;
        boolean isDarkTheme;
        ImageLoader mImageLoader;


        public LoginHeaderHolder(View itemView) {
            super(itemView);
            editProfileText = (TextView) itemView.findViewById(R.id.edit_profile_text);
            avatarImage = (CircularNetworkImageView) itemView.findViewById(R.id.userAvatarImg);
            viewUserProfile = (TextView) itemView.findViewById(R.id.view_user_profile_text);
            username = (TextView) itemView.findViewById(R.id.userName);
            // Fetched once per holder and then passed by onBindViewHolder to load the profile
            // image URL.
            mImageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            navMenuHeaderLayout = (FrameLayout) itemView.findViewById(R.id.nav_menu_header_layout);
            settingsText = (TextView) itemView.findViewById(R.id.settings_text);
            // Uses the adapter's context rather than the item view's, so the default image is set
            // at creation and set again in every bind.
            int resource = EcUtility.getRandomProfileResource(mContext);
            avatarImage.setDefaultImageResId(resource);


            // Each handler reads the adapter's listener field when tapped, so a listener set after
            // this holder was created still receives the event.
            viewUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapterCallbackListener.onViewUserProfileClicked();
                }
            });

            editProfileText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        mAdapterCallbackListener.onEditProfileTextClick();
                     }
              });

            settingsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapterCallbackListener.onSettingsTextClicked();
                }
            });
        }
    }

    /**
     * Holder for the logged-out header; its only action is forwarding taps on the login text.
     */
    public class LogoutHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView loginText;
        CircularNetworkImageView userDefaultImage;

        public LogoutHeaderViewHolder(View itemView) {
            super(itemView);
            loginText = (TextView) itemView.findViewById(R.id.logout_text);
            userDefaultImage = (CircularNetworkImageView) itemView.findViewById(R.id.user_img_default);
            /**
             *Click listener for
             * login text in header of
             * navigation drawer
             */
            loginText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAdapterCallbackListener.onLoginTextClicked();
                 }
            });
        }
    }


    /**
     * Stores "dark_theme" or "light_theme" as the current theme name, then restarts from the app
     * splash screen only when relaunch is true.
     */
    private void handleTheme(boolean isDarkTheme, boolean relaunch) {
        if(isDarkTheme) {
            PreferenceManager.getInstance(mContext).setCurrentThemeName("dark_theme");
        } else {
            PreferenceManager.getInstance(mContext).setCurrentThemeName("light_theme");
        }

        if(relaunch) {
            launchHome();
        }
    }

    private void launchHome() {
        // Goes through the EcBaseManager singleton's app callback listener, which must be set at
        // this point or this call fails.
        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchAppSplashScreen(mContext);
    }

    // set side panel features names according to config
    public String getSidePanelFeaturesName(String type) {
        // Stays empty unless the config map exists, has an entry for this type, and that entry has
        // a non-null alias; for example, a type absent from the map returns "" and the row shows a
        // blank title.
        String featureName = "";
        if(EcConfigManager.getInstance().mEcConfig.eventConfigMap != null
                && EcConfigManager.getInstance().mEcConfig.eventConfigMap.get(type) != null
                && EcConfigManager.getInstance().mEcConfig.eventConfigMap.get(type).alias != null) {
            featureName = EcConfigManager.getInstance().mEcConfig.eventConfigMap.get(type).alias;
        }
        return featureName;
    }
}
