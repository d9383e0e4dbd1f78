/*
 * Binds the hide-file choice screen, a layout with a toolbar, a title, check and count controls
 * and a RecyclerView, to typed fields. inflate builds the tree from the activity_hide_file_choice
 * layout and passes its root to bind, which looks up twelve required views one after another in a
 * fixed order. The first lookup that returns null ends binding with a NullPointerException that
 * names that view's id, so a returned instance never holds a null field. The object keeps no other
 * state; callers reach views only through its fields and getRoot.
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

public final class ActivityHideFileChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addHideTv;

  @NonNull
  public final ImageView backImView;

  @NonNull
  public final LinearLayout blockBtn;

  @NonNull
  public final TextView checkAllTv;

  @NonNull
  public final LinearLayout checkInLl;

  @NonNull
  public final ConstraintLayout checkLl;

  @NonNull
  public final TextView countCheckDir;

  @NonNull
  public final LinearLayout countLinL;

  /**
   * A Guideline is a ConstraintLayout positioning helper, yet it is still required here and
   * binding fails if the layout lacks it.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Lookup only finds the list view; adapter and layout manager are left for the caller to set.
   */
  @NonNull
  public final RecyclerView showPhotoRv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolBarHfPhoto;

  /**
   * Private, so instances come only from bind after all lookups have succeeded.
   */
  private ActivityHideFileChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addHideTv, @NonNull ImageView backImView, @NonNull LinearLayout blockBtn,
      @NonNull TextView checkAllTv, @NonNull LinearLayout checkInLl,
      @NonNull ConstraintLayout checkLl, @NonNull TextView countCheckDir,
      @NonNull LinearLayout countLinL, @NonNull Guideline guideline,
      @NonNull RecyclerView showPhotoRv, @NonNull TextView titleTv,
      @NonNull Toolbar toolBarHfPhoto) {
    this.rootView = rootView;
    this.addHideTv = addHideTv;
    this.backImView = backImView;
    this.blockBtn = blockBtn;
    this.checkAllTv = checkAllTv;
    this.checkInLl = checkInLl;
    this.checkLl = checkLl;
    this.countCheckDir = countCheckDir;
    this.countLinL = countLinL;
    this.guideline = guideline;
    this.showPhotoRv = showPhotoRv;
    this.titleTv = titleTv;
    this.toolBarHfPhoto = toolBarHfPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, for use with setContentView or a parent
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityHideFileChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHideFileChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and false, the inflater takes layout params from the parent but leaves the
    // view unattached.
    View root = inflater.inflate(R.layout.activity_hide_file_choice, parent, false);
    // Attaching here needs a non-null parent; with a true flag and a null parent addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and bound trees share one path, so inflated views pass the same checks as a view
    // bound directly.
    return bind(root);
  }

  @NonNull
  public static ActivityHideFileChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so when several views are absent the error names the first
    // one in this order, here starting with addHideTv.
    missingId: {
      id = R.id.addHideTv;
      TextView addHideTv = ViewBindings.findChildViewById(rootView, id);
      if (addHideTv == null) {
        break missingId;
      }

      id = R.id.backImView;
      ImageView backImView = ViewBindings.findChildViewById(rootView, id);
      if (backImView == null) {
        break missingId;
      }

      id = R.id.blockBtn;
      LinearLayout blockBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockBtn == null) {
        break missingId;
      }

      id = R.id.checkAllTv;
      TextView checkAllTv = ViewBindings.findChildViewById(rootView, id);
      if (checkAllTv == null) {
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

      id = R.id.countCheckDir;
      TextView countCheckDir = ViewBindings.findChildViewById(rootView, id);
      if (countCheckDir == null) {
        break missingId;
      }

      id = R.id.countLinL;
      LinearLayout countLinL = ViewBindings.findChildViewById(rootView, id);
      if (countLinL == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Failing here still stops binding even though the views before it were found; none of them
      // are kept.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.showPhotoRv;
      RecyclerView showPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (showPhotoRv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolBarHfPhoto;
      Toolbar toolBarHfPhoto = ViewBindings.findChildViewById(rootView, id);
      if (toolBarHfPhoto == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the top view is not a ConstraintLayout.
      return new ActivityHideFileChoiceBinding((ConstraintLayout) rootView, addHideTv, backImView,
          blockBtn, checkAllTv, checkInLl, checkLl, countCheckDir, countLinL, guideline,
          showPhotoRv, titleTv, toolBarHfPhoto);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
