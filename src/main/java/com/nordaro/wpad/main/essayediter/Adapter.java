/*
 * Binds a mutable list of Editer entries to a RecyclerView using one of three row layouts:
 * position 0 is always the cover header, entries tagged "img" become image rows, and every other
 * entry becomes a text row. The list is shared with the owning activity, not copied. Delete
 * buttons remove entries from it directly, and text rows write each edit back through setContent,
 * so the activity sees current content when it publishes. Tapping the header cover calls
 * takePicture on the context, so the context must be a BaseActivity.
 */
package com.nordaro.wpad.main.essayediter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;

import java.util.List;

public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * String tags stored in Editer.type; getItemViewType maps them to the int view types below.
   */
  static final String TYPE_TXT = "text";
  static final String TYPE_PIC = "img";
  static final String TYPE_HEADER = "header";
  private static final int TYPE_TXT_INT = 0;
  private static final int TYPE_PIC_INT = 1;
  private static final int TYPE_HEADER_INT = 2;
  private Context mContext;
  /**
   * The same list instance the activity holds, so removals and content edits made here are visible
   * there.
   */
  private List<Editer> mEdits;
  /**
   * The activity matches this code in onActivityResult to set the header entry's cover path.
   */
  static final int TAKE_COVER_PIC_REQUEST_CODE = 100;

  Adapter(List<Editer> edits, Context context) {
    mEdits = edits;
    mContext = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case TYPE_PIC_INT:
        return new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_image, parent, false));
      case TYPE_HEADER_INT:
        return new HeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_header_edit_header, parent, false));
      // Any view type other than picture or header gets a text row.
      default:
        return new TextViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_text, parent, false));
    }

  }

  @Override
  public int getItemViewType(int position) {
    // Row 0 is rendered as the header whatever its stored type is.
    if (position == 0) return TYPE_HEADER_INT;
    switch (mEdits.get(position).getType()) {
      case TYPE_TXT:
        return TYPE_TXT_INT;
      case TYPE_PIC:
        return TYPE_PIC_INT;
      default:
        return TYPE_TXT_INT;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    if (viewHolder instanceof ImageViewHolder) {
      ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
      imageViewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The position is read when the click happens rather than captured at bind time, because
          // earlier deletions shift indices; notifyDataSetChanged then rebinds every row.
          mEdits.remove(imageViewHolder.getAdapterPosition());
          notifyDataSetChanged();
        }
      });
      // An image entry with no local path gets neither resizing nor an image load.
      if (!TextUtils.isEmpty(mEdits.get(position).getLocalPath())) {
        // Only the file header is decoded, to get width and height for the aspect ratio.
        int[] ints = getImageWidthHeight(mEdits.get(position).getLocalPath());
        // If either dimension is zero, resizing is skipped and the layout's own height is kept.
        if (ints[0] != 0 && ints[1] != 0) {
          float f = (float) ints[0] / ints[1];
          ViewGroup.LayoutParams layoutParams = imageViewHolder.imageView.getLayoutParams();
          // The height comes from the aspect ratio f = width/height over the screen width minus
          // 20dp on each side. For example, on a 1080px screen at 3x density 20dp is 60px; an
          // image of 2000x1000 gives f = 2 and a height of (1080 - 120) / 2 = 480px.
          layoutParams.height = (int) ((ScreenUtils.getScreenWidthPx(mContext) - (ScreenUtils
              .dp2px(mContext, 20) * 2)) / f);
          imageViewHolder.imageView.setLayoutParams(layoutParams);
        }
        Glide.with(mContext).load(mEdits.get(position).getLocalPath())
            .into(imageViewHolder.imageView);
      }
    } else if (viewHolder instanceof HeaderHolder) {
      ImageView view = viewHolder.itemView.findViewById(R.id.iv_cover);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ((BaseActivity) mContext).takePicture(true, true, 1, TAKE_COVER_PIC_REQUEST_CODE);
        }
      });
      // Loads entry 0's local path, which is only set once a cover has been picked.
      Glide.with(mContext).load(mEdits.get(0).getLocalPath()).into(view);
    } else {
      TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
      textViewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          mEdits.remove(textViewHolder.getAdapterPosition());
          notifyDataSetChanged();
        }
      });
      // Only the last entry gets a 100dp minimum height, which gives a larger writing area at the
      // bottom.
      if (position == mEdits.size() - 1) {
        textViewHolder.editText.setMinHeight(ScreenUtils.dp2px(mContext, 100));
      }
      // Each text change copies the whole field into the entry at the holder's current adapter
      // position.
      textViewHolder.editText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          String text = textViewHolder.editText.getText().toString();
          mEdits.get(textViewHolder.getAdapterPosition()).setContent(text);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
      });
      // The text is set after the watcher is attached, so the watcher fires and writes the same
      // content back to the entry.
      textViewHolder.editText.setText(mEdits.get(position).getContent());
    }

    // The row click listener is installed only if a listener was registered before this row was
    // bound.
    if (listener != null)
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.onItemClick(viewHolder.getAdapterPosition());
        }
      });

  }

  /**
   * Receives the adapter position of a tapped row, read at tap time.
   */
  public interface OnItemClickListener {

    void onItemClick(int position);
  }

  private OnItemClickListener listener;

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return mEdits.size();
  }

  /**
   * Holds a text row's editable body field and its delete button.
   */
  class TextViewHolder extends RecyclerView.ViewHolder {

    EditText editText;
    ImageView ivDel;

    TextViewHolder(View view) {
      super(view);
      editText = view.findViewById(R.id.et);
      ivDel = view.findViewById(R.id.iv_delete);

    }
  }

  /**
   * Holds an image row's picture view and its delete button.
   */
  class ImageViewHolder extends RecyclerView.ViewHolder {

    ImageView imageView;
    ImageView ivDel;

    ImageViewHolder(View view) {
      super(view);
      imageView = view.findViewById(R.id.iv);
      ivDel = view.findViewById(R.id.iv_delete);

    }
  }

  /**
   * Sizes the cover frame to the screen width divided by 1.78. For example, a 1080px width gives
   * (int) 606.7 = 606px.
   */
  class HeaderHolder extends RecyclerView.ViewHolder {

    HeaderHolder(View itemView) {
      super(itemView);
      FrameLayout view = itemView.findViewById(R.id.fl_upload_cover);
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      lp.height = (int) (ScreenUtils.getScreenWidthPx(mContext) / 1.78f);
      view.setLayoutParams(lp);
    }
  }

  /**
   * With inJustDecodeBounds set, decodeFile reads only the dimensions and allocates no pixels; the
   * method returns {outWidth, outHeight}.
   */
  private static int[] getImageWidthHeight(String path) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    return new int[]{options.outWidth, options.outHeight};
  }
}
