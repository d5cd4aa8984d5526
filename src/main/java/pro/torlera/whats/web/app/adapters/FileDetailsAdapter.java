/*
 * Shows one kind of media file list in a RecyclerView and lets the user select, open, play, share
 * or delete the files; the kind is fixed by the VIEW_TYPE passed to the constructor.
 * getItemViewType returns that one type for every row, and onCreateViewHolder maps it to a holder
 * class and layout. onBindViewHolder then casts the holder back by the same type and fills it from
 * the FileDetails at that position. Selection state lives in each FileDetails item, and every
 * change is reported to the OnAllSelected listener, so that listener must be set before the user
 * touches a check icon. Opening and sharing go through the app's FileProvider authority, and
 * deleting a file also removes it from the list and rebinds every row.
 */
package pro.torlera.whats.web.app.adapters;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.FileUriExposedException;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.activities.PlayerActivity;
import pro.torlera.whats.web.app.interfaces.OnAllSelected;
import pro.torlera.whats.web.app.mvc.FileDetails;
import pro.torlera.whats.web.app.utils.StatusMediaScanner;

public class FileDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Row type codes 1 through 8. The constructor's VIEW_TYPE is compared against these, and both
     * getItemViewType and onCreateViewHolder treat any other value as VIEW_IMAGE.
     */
    private static final int VIEW_IMAGE = 0x01;

    private static final int VIEW_VIDEOS = 0x02;

    private static final int VIEW_DOCS = 0x03;

    private static final int VIEW_AUDIO = 0x04;

    private static final int VIEW_VOICE_NOTES = 0x05;

    private static final int VIEW_WALLPAPER = 0x06;

    private static final int VIEW_ANIMATED_GIF = 0x07;

    private static final int VIEW_PROFILE_PICTURE = 0x08;

    /**
     * Starts empty, so getItemCount returns 0 before setFileDetails is called. After that it is
     * the caller's own list object rather than a copy, so removals made by deleteFile are seen by
     * the caller too.
     */
    List<FileDetails> fileDetails = new ArrayList<>();

    /**
     * Only records the last value passed to setSelectAll; binding reads each item's own selected
     * flag instead.
     */
    boolean selectAll = false;

    /**
     * Fixed at construction and decides the type of every row, since getItemViewType ignores the
     * position.
     */
    int VIEW_TYPE;

    /**
     * Used for Glide requests, popup menus, toasts, FileProvider lookups and starting the viewer
     * and share activities.
     */
    Context context;

    String TAG = "file";


    /**
     * Receives onSelect or onDeselect for a single row's toggle, and onAllSelected or
     * onAllDeselect from setSelectAll.
     */
    OnAllSelected onAllSelected;

    public FileDetailsAdapter(int VIEW_TYPE, Context context) {
        this.VIEW_TYPE = VIEW_TYPE;
        this.context = context;
    }

    /**
     * Replaces the list and redraws all rows; a null list throws at the size call in the log line.
     */
    public void setFileDetails(List<FileDetails> fileDetails) {

        Log.d(TAG, "setFileDetails: " + fileDetails.size());
        this.fileDetails = fileDetails;
        notifyDataSetChanged();
    }


    /**
     * Returns the same list the adapter shows, so each item's selected flag reflects what the user
     * has ticked.
     */
    public List<FileDetails> getFileDetails() {
        return fileDetails;
    }


    /**
     * Marks every row selected (true) or not (false), as the rows' own toggles do, and reports
     * the whole list to onAllSelected or onAllDeselect.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        for (FileDetails details : fileDetails) {
            details.setSelected(selectAll);
        }
        if (selectAll) {
            onAllSelected.onAllSelected(fileDetails);
        } else {
            onAllSelected.onAllDeselect(fileDetails);
        }
        // A full refresh is needed here because the check icon of every visible row may change at
        // once.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The three list-style types (docs, audio, voice notes) share item_all_docs, and the four
        // picture types share item_image. Each case must build the holder class that
        // onBindViewHolder casts to for the same type, or that cast fails.
        switch (viewType) {
            case VIEW_IMAGE:
                return new ImagesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
            case VIEW_VIDEOS:
                return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
            case VIEW_DOCS:
                return new DocsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_docs, parent, false));
            case VIEW_AUDIO:
                return new AudioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_docs, parent, false));
            case VIEW_ANIMATED_GIF:
                return new AnimatedGifHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
            case VIEW_VOICE_NOTES:
                return new VoiceNotesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_docs, parent, false));
            case VIEW_WALLPAPER:
                return new WallpaperHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
            case VIEW_PROFILE_PICTURE:
                return new ProfilePictureHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
            default:
                return new ImagesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
        }
    }

    /**
     * Hands the file's name and path to PlayerActivity in a Bundle; note that the local path is
     * stored under the "key_download_url" key.
     */
    private void playVideo(FileDetails fileDetails, Context context) {

        Intent intent = new Intent(context, PlayerActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("key_play_video_file_name", fileDetails.getName());
        Log.d(TAG, "playVideo: " + fileDetails.getPath());
        bundle.putString("key_download_url", fileDetails.getPath());

        intent.putExtras(bundle);

        // The context here comes from the clicked row's view, passed in by the play button's
        // listener, not from the adapter's field.
        context.startActivity(intent);
    }

    /**
     * Must be called before the user can tap any check icon or setSelectAll is called, since every
     * row's toggle and setSelectAll call this listener without a null check.
     */
    public void setOnAllSelected(OnAllSelected onAllSelected) {
        this.onAllSelected = onAllSelected;
    }

    /**
     * The click listeners capture position as it was at bind time. deleteFile's
     * notifyDataSetChanged rebinds every visible row, which refreshes those captured positions
     * after a removal. Each branch also sets the check icon from the item's selected flag, so a
     * recycled holder does not keep the previous row's icon.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {


        if (getItemViewType(position) == VIEW_VIDEOS) {
            Log.d(TAG, "onBindViewHolder: ");
            // This cast holds because onCreateViewHolder builds a VideoHolder for VIEW_VIDEOS. In
            // the Glide call below, asBitmap makes Glide decode a still image from the video file
            // to use as the thumbnail.
            VideoHolder videoHolder = (VideoHolder) holder;
            // load thumb nail
            Glide.with(context)
                    .asBitmap()
                    .load(Uri.fromFile(new File(fileDetails.get(position).getPath())))
                    .into(videoHolder.item_img);
            if (fileDetails.get(position).isSelected()) {
                videoHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
            } else {
                videoHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            }
// play vdo on click play button
            videoHolder.playBtn.setOnClickListener(view -> {
                playVideo(fileDetails.get(position), holder.itemView.getContext());
            });
// item check box
            videoHolder.check.setOnClickListener(view -> {
                // The toggle flips the item's flag, swaps the icon directly instead of rebinding
                // the row, and reports just this item. For example, tapping a ticked row sets
                // selected to false, shows the empty circle and calls onDeselect.
                if (fileDetails.get(position).isSelected()) {
                    fileDetails.get(position).setSelected(false);
                    videoHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
                    onAllSelected.onDeselect(fileDetails.get(position));
                } else {
                    videoHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
                    fileDetails.get(position).setSelected(true);
                    onAllSelected.onSelect(fileDetails.get(position));
                }

            });
        } else if (getItemViewType(position) == VIEW_IMAGE) {
            ImagesHolder imagesHolder = (ImagesHolder) holder;
            imagesHolder.item_img.setImageURI(Uri.fromFile(new File(fileDetails.get(position).getPath())));
            imagesHolder.itemView.setOnClickListener(view -> openfile(fileDetails.get(position), "image/*"));
            if (fileDetails.get(position).isSelected()) {
                imagesHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
            } else {
                imagesHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            }

            // Same toggle as the video rows: flag, icon, then one onSelect or onDeselect call.
            imagesHolder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (fileDetails.get(position).isSelected()) {
                        fileDetails.get(position).setSelected(false);
                        imagesHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
                        onAllSelected.onDeselect(fileDetails.get(position));
                    } else {
                        imagesHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
                        fileDetails.get(position).setSelected(true);
                        onAllSelected.onSelect(fileDetails.get(position));
                    }
                }
            });


        } else if (getItemViewType(position) == VIEW_DOCS) {
            DocsHolder docsHolder = (DocsHolder) holder;
            // Loads the file itself as a preview; setUpIcons below then sets the document drawable
            // on the same view.
            docsHolder.file_thubnail.setImageURI(Uri.fromFile(new File(fileDetails.get(position).getPath())));
            docsHolder.label.setText(fileDetails.get(position).getName());
            docsHolder.menuOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes getExt() as the type hint, and openfile keeps it only if MimeTypeMap
                    // does not recognise the file's extension.
                    subMenu(fileDetails.get(position), view, fileDetails.get(position).getExt());
                }
            });

            // getSize must hold a whole number of bytes, or parseLong throws NumberFormatException
            // during binding. For example, "1500000" is shown as roughly 1.5 MB; the exact text
            // depends on the platform's unit base and locale.
            docsHolder.size.setText(Formatter.formatShortFileSize(holder.itemView.getContext(), Long.parseLong(fileDetails.get(position).getSize())));
            // Tapping the row opens the file with getExt() as the hint, the same as the Open menu
            // item.
            docsHolder.itemView.setOnClickListener(view -> openfile(fileDetails.get(position), fileDetails.get(position).getExt()));
            setUpIcons(docsHolder, position, fileDetails.get(position));
            if (fileDetails.get(position).isSelected()) {
                docsHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
            } else {
                docsHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            }
            docsHolder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fileDetails.get(position).isSelected()) {
                        fileDetails.get(position).setSelected(false);
                        docsHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
                        onAllSelected.onDeselect(fileDetails.get(position));
                    } else {
                        docsHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
                        fileDetails.get(position).setSelected(true);
                        onAllSelected.onSelect(fileDetails.get(position));
                    }
                }
            });


        } else if (getItemViewType(position) == VIEW_AUDIO) {
            // Audio rows show a fixed music-note drawable rather than anything read from the file.
            AudioHolder audioHolder = (AudioHolder) holder;
            Glide.with(context)
                    .load(R.drawable.ic_baseline_music_note_24)
                    .into(audioHolder.file_thubnail);
            audioHolder.label.setText(fileDetails.get(position).getName());
            audioHolder.menuOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subMenu(fileDetails.get(position), view, "audio/*");
                }
            });
            audioHolder.itemView.setOnClickListener(view -> openfile(fileDetails.get(position), "audio/*"));
            // The same whole-number size rule applies as for the document rows.
            audioHolder.size.setText(Formatter.formatShortFileSize(holder.itemView.getContext(), Long.parseLong(fileDetails.get(position).getSize())));

            if (fileDetails.get(position).isSelected()) {
                audioHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
            } else {
                audioHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            }
            audioHolder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fileDetails.get(position).isSelected()) {
                        fileDetails.get(position).setSelected(false);
                        audioHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
                        onAllSelected.onDeselect(fileDetails.get(position));
                    } else {
                        audioHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
                        fileDetails.get(position).setSelected(true);
                        onAllSelected.onSelect(fileDetails.get(position));
                    }
                }
            });

        } else if (getItemViewType(position) == VIEW_VOICE_NOTES) {
            // Built like the audio rows; the thumbnail gets the music note both through Glide and
            // directly below.
            VoiceNotesHolder voiceNotesHolder = (VoiceNotesHolder) holder;
            Glide.with(context)
                    .load(R.drawable.ic_baseline_music_note_24)
                    .into(voiceNotesHolder.file_thubnail);
            voiceNotesHolder.label.setText(fileDetails.get(position).getName());
            voiceNotesHolder.menuOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subMenu(fileDetails.get(position), view, "audio/*");
                }
            });
            voiceNotesHolder.itemView.setOnClickListener(view -> openfile(fileDetails.get(position), "audio/*"));
            voiceNotesHolder.file_thubnail.setImageResource(R.drawable.ic_baseline_music_note_24);
            voiceNotesHolder.size.setText(Formatter.formatShortFileSize(holder.itemView.getContext(), Long.parseLong(fileDetails.get(position).getSize())));
            if (fileDetails.get(position).isSelected()) {
                voiceNotesHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
            } else {
                voiceNotesHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            }
            voiceNotesHolder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fileDetails.get(position).isSelected()) {
                        fileDetails.get(position).setSelected(false);
                        voiceNotesHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
                        onAllSelected.onDeselect(fileDetails.get(position));
                    } else {
                        voiceNotesHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
                        fileDetails.get(position).setSelected(true);
                        onAllSelected.onSelect(fileDetails.get(position));
                    }
                }
            });
        } else if (getItemViewType(position) == VIEW_WALLPAPER) {
            // Wallpaper and profile picture rows give Glide the plain path string instead of a
            // file Uri.
            WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;
            Glide.with(context).load(fileDetails.get(position).getPath())
                    .into(wallpaperHolder.item_img);
            if (fileDetails.get(position).isSelected()) {
                wallpaperHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
            } else {
                wallpaperHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            }
            wallpaperHolder.itemView.setOnClickListener(view -> openfile(fileDetails.get(position), "image/*"));
            wallpaperHolder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fileDetails.get(position).isSelected()) {
                        fileDetails.get(position).setSelected(false);
                        wallpaperHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
                        onAllSelected.onDeselect(fileDetails.get(position));
                    } else {
                        wallpaperHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
                        fileDetails.get(position).setSelected(true);
                        onAllSelected.onSelect(fileDetails.get(position));
                    }
                }
            });
        } else if (getItemViewType(position) == VIEW_ANIMATED_GIF) {
            AnimatedGifHolder animatedGifHolder = (AnimatedGifHolder) holder;
            // Glide loads the GIF from its file Uri into the row's image view.
            Glide.with(context)
                    .load(Uri.fromFile(new File(fileDetails.get(position).getPath())))
                    .into(animatedGifHolder.item_img);
            if (fileDetails.get(position).isSelected()) {
                animatedGifHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
            } else {
                animatedGifHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            }
            animatedGifHolder.itemView.setOnClickListener(view -> openfile(fileDetails.get(position), "image/*"));
            animatedGifHolder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fileDetails.get(position).isSelected()) {
                        fileDetails.get(position).setSelected(false);
                        animatedGifHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
                        onAllSelected.onDeselect(fileDetails.get(position));
                    } else {
                        animatedGifHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
                        fileDetails.get(position).setSelected(true);
                        onAllSelected.onSelect(fileDetails.get(position));
                    }
                }
            });
        } else if (getItemViewType(position) == VIEW_PROFILE_PICTURE) {
            ProfilePictureHolder profilePictureHolder = (ProfilePictureHolder) holder;
            Glide.with(context).load(fileDetails.get(position).getPath())
                    .into(profilePictureHolder.item_img);
            if (fileDetails.get(position).isSelected()) {
                profilePictureHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
            } else {
                profilePictureHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            }
            // Profile picture rows set no row click, so only the check icon responds to taps.
            profilePictureHolder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fileDetails.get(position).isSelected()) {
                        fileDetails.get(position).setSelected(false);
                        profilePictureHolder.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
                        onAllSelected.onDeselect(fileDetails.get(position));
                    } else {
                        profilePictureHolder.check.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
                        fileDetails.get(position).setSelected(true);
                        onAllSelected.onSelect(fileDetails.get(position));
                    }
                }
            });

        }
    }

    /**
     * Sets the generic document drawable on the row's thumbnail.
     */
    private void setUpIcons(DocsHolder docsHolder, int position, FileDetails fileDetails) {
        docsHolder.file_thubnail.setImageResource(R.drawable.ic_document);

    }


    /**
     * Builds the overflow menu from file_menu. Returning true marks a known item as handled, and
     * false leaves any other id unhandled; mim only matters for the Open item.
     */
    private void subMenu(FileDetails fileDetails, View view, String mim) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.inflate(R.menu.file_menu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.file_nav_df:
                        deleteFile(fileDetails);
                        return true;
                    case R.id.file_nav_open:
                        openfile(fileDetails, mim);
                        return true;
                    case R.id.file_nav_share:
                        shareItem(fileDetails, context);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popupMenu.show();

    }


    private void openfile(FileDetails fileDetails, String mim) {

        // A content Uri from the app's FileProvider: a bare path gives the viewer nothing it can
        // read.
        Uri uri = FileProvider.getUriForFile(context, "pro.torlera.whats.web.app.provider", new File(fileDetails.getPath()));
        Intent myIntent = new Intent(Intent.ACTION_VIEW);
        // A null hint falls back to the match-anything type.
        if (mim == null)
            mim = "*/*";
        // The extension in the content Uri string wins over the hint whenever MimeTypeMap knows
        // it. For example, a path ending in "notes.pdf" yields the extension "pdf" and the type
        // "application/pdf", whatever mim was.
        if (MimeTypeMap.getSingleton().hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())))
            mim = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        try {
            Log.e("Mime", mim);
            myIntent.setDataAndType(uri, mim);
            // The read grant lets the receiving app open the content Uri, which it could not read
            // on its own.
            myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(myIntent);

        }
        catch (ActivityNotFoundException e) {
            try {
                myIntent.setDataAndType(uri, "*/*");
                myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(myIntent);
            } catch (Exception e1) {
                Toast.makeText(context, "Couldn't find app that open this file ", Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public int getItemCount() {
        // The size of the current list, which is zero until setFileDetails supplies items.
        return fileDetails.size();
    }

    private void shareItem(FileDetails fileDetails, Context context) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File file = new File(fileDetails.getPath());
        shareIntent.setType("*/*");
        // Built before the try, so a path outside the provider's configured roots makes
        // getUriForFile throw IllegalArgumentException before either share attempt.
        Uri uri = FileProvider.getUriForFile(context, "pro.torlera.whats.web.app.provider", file);
        try {


            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.getAbsolutePath()));
            context.startActivity(Intent.createChooser(shareIntent, "Share File"));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Only FileUriExposedException leads to the retry; any other failure of the first
                // attempt ends after its stack trace is printed, with no toast.
                if (e instanceof FileUriExposedException) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    context.startActivity(Intent.createChooser(shareIntent, "Share File"));
                }
            } catch (Exception ex) {
                e.printStackTrace();
                Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();

            }
        }

    }

    /**
     * Deletes only when the file exists and File.delete reports success. Either failure leaves the
     * list untouched and shows the same toast.
     */
    private void deleteFile(FileDetails fileDetails) {
        File file = new File(fileDetails.getPath());
        if (file.exists()) {
            if (file.delete()) {
                Toast.makeText(context, "Delete file successfully", Toast.LENGTH_SHORT).show();
                new StatusMediaScanner(context, file);
                // List.remove(Object) drops the first element equal to this item. The whole list
                // is then rebound, so the positions captured by click listeners match the
                // shortened list.
                this.fileDetails.remove(fileDetails);
                this.notifyDataSetChanged();
            } else
                Toast.makeText(context, "Unable to delete file", Toast.LENGTH_SHORT).show();

        } else
            Toast.makeText(context, "Unable to delete file", Toast.LENGTH_SHORT).show();
    }


    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type. The switch maps known codes to themselves and
        // anything else to VIEW_IMAGE: for example, VIEW_TYPE 0x05 gives 0x05 for all rows, while
        // 0x09 gives 0x01 and therefore an ImagesHolder.
        switch (VIEW_TYPE) {
            case VIEW_IMAGE:
                return VIEW_IMAGE;
            case VIEW_VIDEOS:
                return VIEW_VIDEOS;
            case VIEW_AUDIO:
                return VIEW_AUDIO;
            case VIEW_DOCS:
                return VIEW_DOCS;
            case VIEW_VOICE_NOTES:
                return VIEW_VOICE_NOTES;
            case VIEW_ANIMATED_GIF:
                return VIEW_ANIMATED_GIF;
            case VIEW_WALLPAPER:
                return VIEW_WALLPAPER;
            case VIEW_PROFILE_PICTURE:
                return VIEW_PROFILE_PICTURE;

            default:
                return VIEW_IMAGE;


        }
    }

    // view holders
    public class VideoHolder extends RecyclerView.ViewHolder {
        /**
         * The video thumbnail, the selection icon and the play button, all looked up in
         * item_video.
         */
        ImageView item_img, check, playBtn;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.item_vid_check);
            item_img = itemView.findViewById(R.id.itm_video_view);
            playBtn = itemView.findViewById(R.id.item_video_play_button);

        }
    }

    public class ImagesHolder extends RecyclerView.ViewHolder {

        /**
         * The Fresco view showing the picture; check is the selection icon from item_image.
         */
        SimpleDraweeView item_img;
        ImageView check;

        public ImagesHolder(@NonNull View itemView) {
            super(itemView);
            item_img = itemView.findViewById(R.id.item_img_view);
            check = itemView.findViewById(R.id.item_img_check);
        }
    }

    public class DocsHolder extends RecyclerView.ViewHolder {
        /**
         * DocsHolder, AudioHolder and VoiceNotesHolder look up the same ids in item_all_docs,
         * including item_img_check for the selection icon.
         */
        SimpleDraweeView file_thubnail;
        ImageView menuOption, check;
        TextView label, size;

        public DocsHolder(@NonNull View itemView) {
            super(itemView);
            file_thubnail = itemView.findViewById(R.id.img_view_docs_item_thubmnail);
            menuOption = itemView.findViewById(R.id.img_option_docs);
            label = itemView.findViewById(R.id.txt_label_docs_item);
            size = itemView.findViewById(R.id.txt_file_size);
            check = itemView.findViewById(R.id.item_img_check);
        }
    }

    public class AudioHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView file_thubnail;
        ImageView menuOption, check;
        TextView label, size;

        public AudioHolder(@NonNull View itemView) {
            super(itemView);
            file_thubnail = itemView.findViewById(R.id.img_view_docs_item_thubmnail);
            menuOption = itemView.findViewById(R.id.img_option_docs);
            label = itemView.findViewById(R.id.txt_label_docs_item);
            size = itemView.findViewById(R.id.txt_file_size);
            check = itemView.findViewById(R.id.item_img_check);
        }
    }

    public class VoiceNotesHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView file_thubnail;
        ImageView menuOption, check;
        TextView label, size;

        public VoiceNotesHolder(@NonNull View itemView) {
            super(itemView);
            file_thubnail = itemView.findViewById(R.id.img_view_docs_item_thubmnail);
            menuOption = itemView.findViewById(R.id.img_option_docs);
            label = itemView.findViewById(R.id.txt_label_docs_item);
            size = itemView.findViewById(R.id.txt_file_size);
            check = itemView.findViewById(R.id.item_img_check);
        }
    }

    public class WallpaperHolder extends RecyclerView.ViewHolder {

        /**
         * WallpaperHolder, AnimatedGifHolder and ProfilePictureHolder use the same item_image ids
         * as ImagesHolder.
         */
        SimpleDraweeView item_img;
        ImageView check;

        public WallpaperHolder(@NonNull View itemView) {
            super(itemView);
            item_img = itemView.findViewById(R.id.item_img_view);
            check = itemView.findViewById(R.id.item_img_check);
        }
    }

    public class AnimatedGifHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView item_img;
        ImageView check;

        public AnimatedGifHolder(@NonNull View itemView) {
            super(itemView);
            item_img = itemView.findViewById(R.id.item_img_view);
            check = itemView.findViewById(R.id.item_img_check);
        }
    }

    public class ProfilePictureHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView item_img;
        ImageView check;

        public ProfilePictureHolder(@NonNull View itemView) {
            super(itemView);
            item_img = itemView.findViewById(R.id.item_img_view);
            check = itemView.findViewById(R.id.item_img_check);
        }
    }

    /**
     * A callback that receives a row position together with the whole list of items.
     */
    public interface CheckBoxSelecListener {
        void onCheckBoxListener(int position, List<FileDetails> fileDetails);
    }

}
