/*
 * Lists the images of the "photos" config entry in a RecyclerView that is built in code and added
 * to the fragment container. The screen title comes from that entry's imageScreenTitle. A tapped
 * row opens ImagesPreviewPagerFragment at that row's position, with source "photos", on the back
 * stack. Back first closes an open preview and then leads home. The "photos" entry must exist and
 * have an images list, because both are read without null checks.
 */
package meldatro.emaxio.media.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.eventconnectsdk.io.dto.EcConfig;
import meldatro.eventconnectsdk.util.EcConstants;

import java.util.List;

/**
 * The photos screen: the "photos" entry's images; a tapped one opens the image preview at it.
 */
public class ImagesListActivity extends EmaxioBaseActivity {

    /**
     * Also used as the back-stack tag of the preview fragment.
     */
    private static final String TAG = ImagesListActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        // The entry is looked up by the same key that is later passed to the preview as its
        // source, so the list and the preview show the same images.
        EcConfig.EventConfig photosConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(EcConstants.NavigationMenuItemKeys.PHOTOS);
        setToolBarTitle(photosConfig.imageScreenTitle);
        // Captured by the anonymous adapter; rows and count both come from this one list.
        final List<EcConfig.Images> images = photosConfig.images;

        // The view is created here and added to fragment_container once the adapter is set.
        RecyclerView imagesList = new RecyclerView(this);
        imagesList.setLayoutManager(new LinearLayoutManager(this));
        imagesList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
                final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.images_list_item_layout, parent, false)) {
                };
                // Set once per holder. getAdapterPosition is read when the row is tapped, so a
                // recycled holder opens the image it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: tapping the third row opens the preview with source "photos"
                        // and position 2, so the pager starts on that same image.
                        FragmentHelper.replaceAndAddContentFragment(ImagesListActivity.this, R.id.fragment_container,
                                ImagesPreviewPagerFragment.newInstance(EcConstants.NavigationMenuItemKeys.PHOTOS, holder.getAdapterPosition()), TAG);
                    }
                });
                return holder;
            }

            // Each row shows the image URL and title at its position in the same list.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((NetworkImageView) holder.itemView.findViewById(R.id.image_view)).setImageUrl(images.get(position).url, ImageCacheManager.getInstance(getApplicationContext()).getImageLoader());
                ((TextView) holder.itemView.findViewById(R.id.image_title)).setText(images.get(position).title);
            }

            @Override
            public int getItemCount() {
                // The row count equals the number of images, so positions always index into the
                // list.
                return images.size();
            }
        });
        ((ViewGroup) findViewById(R.id.fragment_container)).addView(imagesList);
    }

    /**
     * Back closes an open preview, and otherwise leaves for the home screen.
     */
    @Override
    public void onBackPressed() {
        // An open preview is on the back stack, so popping it returns to the list.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            launchEmaxioHome();
        }
    }
}
