/*
 * Holds the full_open_image_fragment layout: a ConstraintLayout root with sixteen child views.
 * They include image views, text views, nested linear and constraint layouts, a plain View and a
 * Guideline. inflate builds the tree from the layout resource and passes it to bind. bind looks up
 * every child by id in a fixed order and returns a binding only if all sixteen are present. The
 * first absent id stops the lookups and is named in the thrown exception. Every field is final and
 * assigned once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kan.kis.lockapp.R;

public final class FullOpenImageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addHideTv;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View arrowBack;

  @NonNull
  public final ImageView changeImage;

  @NonNull
  public final ConstraintLayout changeName;

  @NonNull
  public final TextView checkAllTv;

  @NonNull
  public final ConstraintLayout checkLl;

  @NonNull
  public final TextView del;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final LinearLayout deleteLl;

  @NonNull
  public final ImageView fullView;

  /**
   * A ConstraintLayout positioning helper, bound like any other child; it must exist for bind to
   * succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout moreLl;

  /**
   * Found under the id more_ll_id, which is a separate id from the one behind moreLl.
   */
  @NonNull
  public final LinearLayout moreLlId;

  @NonNull
  public final ConstraintLayout sharedFunc;

  @NonNull
  public final LinearLayout unblockBtn;

  private FullOpenImageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addHideTv, @NonNull View arrowBack, @NonNull ImageView changeImage,
      @NonNull ConstraintLayout changeName, @NonNull TextView checkAllTv,
      @NonNull ConstraintLayout checkLl, @NonNull TextView del, @NonNull ImageView deleteBtn,
      @NonNull LinearLayout deleteLl, @NonNull ImageView fullView, @NonNull Guideline guideline,
      @NonNull ImageView imageView4, @NonNull LinearLayout moreLl, @NonNull LinearLayout moreLlId,
      @NonNull ConstraintLayout sharedFunc, @NonNull LinearLayout unblockBtn) {
    this.rootView = rootView;
    this.addHideTv = addHideTv;
    this.arrowBack = arrowBack;
    this.changeImage = changeImage;
    this.changeName = changeName;
    this.checkAllTv = checkAllTv;
    this.checkLl = checkLl;
    this.del = del;
    this.deleteBtn = deleteBtn;
    this.deleteLl = deleteLl;
    this.fullView = fullView;
    this.guideline = guideline;
    this.imageView4 = imageView4;
    this.moreLl = moreLl;
    this.moreLlId = moreLlId;
    this.sharedFunc = sharedFunc;
    this.unblockBtn = unblockBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullOpenImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullOpenImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done in the next step.
    View root = inflater.inflate(R.layout.full_open_image_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullOpenImageFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.addHideTv;
      TextView addHideTv = ViewBindings.findChildViewById(rootView, id);
      if (addHideTv == null) {
        break missingId;
      }

      id = R.id.arrowBack;
      // findChildViewById is generic, so a view of another class under a typed id throws
      // ClassCastException at assignment; this plain View variable accepts any widget carrying the
      // id.
      View arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.changeImage;
      ImageView changeImage = ViewBindings.findChildViewById(rootView, id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.changeName;
      ConstraintLayout changeName = ViewBindings.findChildViewById(rootView, id);
      if (changeName == null) {
        break missingId;
      }

      id = R.id.checkAllTv;
      TextView checkAllTv = ViewBindings.findChildViewById(rootView, id);
      if (checkAllTv == null) {
        break missingId;
      }

      id = R.id.checkLl;
      ConstraintLayout checkLl = ViewBindings.findChildViewById(rootView, id);
      if (checkLl == null) {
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

      id = R.id.fullView;
      ImageView fullView = ViewBindings.findChildViewById(rootView, id);
      if (fullView == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline must be present too, so a layout without it fails here even when all earlier
      // views were found.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.moreLl;
      LinearLayout moreLl = ViewBindings.findChildViewById(rootView, id);
      if (moreLl == null) {
        break missingId;
      }

      id = R.id.more_ll_id;
      // R.id.more_ll_id and R.id.moreLl above are different ids, and both must exist.
      LinearLayout moreLlId = ViewBindings.findChildViewById(rootView, id);
      if (moreLlId == null) {
        break missingId;
      }

      id = R.id.sharedFunc;
      ConstraintLayout sharedFunc = ViewBindings.findChildViewById(rootView, id);
      if (sharedFunc == null) {
        break missingId;
      }

      id = R.id.unblockBtn;
      LinearLayout unblockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unblockBtn == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups, so a root of the wrong type passes
      // every lookup and then throws ClassCastException.
      return new FullOpenImageFragmentBinding((ConstraintLayout) rootView, addHideTv, arrowBack,
          changeImage, changeName, checkAllTv, checkLl, del, deleteBtn, deleteLl, fullView,
          guideline, imageView4, moreLl, moreLlId, sharedFunc, unblockBtn);
    }
    // id holds the last attempted lookup. For example, if only unblockBtn is absent, fifteen
    // lookups succeed and the message names R.id.unblockBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
