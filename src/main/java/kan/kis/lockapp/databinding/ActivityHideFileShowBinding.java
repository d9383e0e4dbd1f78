/*
 * Binds the hide-file show screen, a layout with a photo RecyclerView, an empty-state group,
 * check, delete and unblock controls and a toolbar, to typed fields. inflate builds the tree from
 * activity_hide_file_show and hands the root to bind, which looks up nineteen required views in a
 * fixed sequence. Binding is all or nothing: the first missing id stops the sequence and raises a
 * NullPointerException naming that id, so a returned instance has every field set. The holder
 * stores views only and adds no behaviour; showing, hiding or wiring them is up to the caller.
 */
package kan.kis.lockapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kan.kis.lockapp.R;

public final class ActivityHideFileShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addHideTv;

  @NonNull
  public final ImageView addPhotoBtn;

  @NonNull
  public final ImageView backIvPhoto;

  @NonNull
  public final TextView checkAllTv;

  @NonNull
  public final TextView checkCount;

  @NonNull
  public final LinearLayout checkInLl;

  @NonNull
  public final ConstraintLayout checkLl;

  @NonNull
  public final LinearLayout countTextLl;

  @NonNull
  public final TextView del;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final LinearLayout deleteLl;

  /**
   * Group looked up under the id empty_cl; binding requires it whether or not it is visible.
   */
  @NonNull
  public final ConstraintLayout emptyCl;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageEmpy;

  /**
   * Only the RecyclerView itself is bound; no adapter is set by this class.
   */
  @NonNull
  public final RecyclerView photoRc;

  /**
   * Field names for textView7 and textView8 match their layout ids as they stand.
   */
  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final Toolbar toolBarHfPhoto;

  @NonNull
  public final LinearLayout unblockBtn;

  /**
   * Private constructor: instances exist only after bind has found every one of the nineteen
   * views.
   */
  private ActivityHideFileShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addHideTv, @NonNull ImageView addPhotoBtn,
      @NonNull ImageView backIvPhoto, @NonNull TextView checkAllTv,
      @NonNull TextView checkCount, @NonNull LinearLayout checkInLl,
      @NonNull ConstraintLayout checkLl, @NonNull LinearLayout countTextLl,
      @NonNull TextView del, @NonNull ImageView deleteBtn, @NonNull LinearLayout deleteLl,
      @NonNull ConstraintLayout emptyCl, @NonNull Guideline guideline,
      @NonNull ImageView imageEmpy, @NonNull RecyclerView photoRc, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull Toolbar toolBarHfPhoto,
      @NonNull LinearLayout unblockBtn) {
    this.rootView = rootView;
    this.addHideTv = addHideTv;
    this.addPhotoBtn = addPhotoBtn;
    this.backIvPhoto = backIvPhoto;
    this.checkAllTv = checkAllTv;
    this.checkCount = checkCount;
    this.checkInLl = checkInLl;
    this.checkLl = checkLl;
    this.countTextLl = countTextLl;
    this.del = del;
    this.deleteBtn = deleteBtn;
    this.deleteLl = deleteLl;
    this.emptyCl = emptyCl;
    this.guideline = guideline;
    this.imageEmpy = imageEmpy;
    this.photoRc = photoRc;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.toolBarHfPhoto = toolBarHfPhoto;
    this.unblockBtn = unblockBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same view passed to bind, ready for setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityHideFileShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHideFileShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false means layout params come from the parent while attaching stays
    // under the flag below.
    View root = inflater.inflate(R.layout.activity_hide_file_show, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHideFileShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id set to the view that was not found; reaching the end
    // means all were found.
    missingId: {
      id = R.id.addHideTv;
      TextView addHideTv = ViewBindings.findChildViewById(rootView, id);
      if (addHideTv == null) {
        break missingId;
      }

      id = R.id.addPhotoBtn;
      ImageView addPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoBtn == null) {
        break missingId;
      }

      // The layout id back_iv_photo and the field backIvPhoto differ in case style; the field name
      // comes from the id.
      id = R.id.back_iv_photo;
      ImageView backIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (backIvPhoto == null) {
        break missingId;
      }

      id = R.id.checkAllTv;
      TextView checkAllTv = ViewBindings.findChildViewById(rootView, id);
      if (checkAllTv == null) {
        break missingId;
      }

      id = R.id.checkCount;
      TextView checkCount = ViewBindings.findChildViewById(rootView, id);
      if (checkCount == null) {
        break missingId;
      }

      id = R.id.checkInLl;
      LinearLayout checkInLl = ViewBindings.findChildViewById(rootView, id);
      if (checkInLl == null) {
        break missingId;
      }

      id = R.id.checkLl;
      ConstraintLayout checkLl = ViewBindings.findChildViewById(rootView, id);
      if (checkLl == null) {
        break missingId;
      }

      id = R.id.countTextLl;
      LinearLayout countTextLl = ViewBindings.findChildViewById(rootView, id);
      if (countTextLl == null) {
        break missingId;
      }

      id = R.id.del;
      TextView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.deleteLl;
      LinearLayout deleteLl = ViewBindings.findChildViewById(rootView, id);
      if (deleteLl == null) {
        break missingId;
      }

      // The layout id empty_cl feeds the field emptyCl in the same way.
      id = R.id.empty_cl;
      ConstraintLayout emptyCl = ViewBindings.findChildViewById(rootView, id);
      if (emptyCl == null) {
        break missingId;
      }

      // Guideline is a positioning helper, yet its absence still fails the whole bind.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageEmpy;
      ImageView imageEmpy = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpy == null) {
        break missingId;
      }

      id = R.id.photoRc;
      RecyclerView photoRc = ViewBindings.findChildViewById(rootView, id);
      if (photoRc == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.toolBarHfPhoto;
      Toolbar toolBarHfPhoto = ViewBindings.findChildViewById(rootView, id);
      if (toolBarHfPhoto == null) {
        break missingId;
      }

      // Last required lookup; only after it succeeds is the holder built.
      id = R.id.unblockBtn;
      LinearLayout unblockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unblockBtn == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, as the types alone cannot
      // tell adjacent TextViews or LinearLayouts apart.
      return new ActivityHideFileShowBinding((ConstraintLayout) rootView, addHideTv, addPhotoBtn,
          backIvPhoto, checkAllTv, checkCount, checkInLl, checkLl, countTextLl, del, deleteBtn,
          deleteLl, emptyCl, guideline, imageEmpy, photoRc, textView7, textView8, toolBarHfPhoto,
          unblockBtn);
    }
    // For a missing id like unblockBtn the message reads Missing required view with ID: followed
    // by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
