/*
 * Binds the hide-file screen layout to typed view references. Either inflate overload builds the
 * view tree and hands its root to bind, which looks up six required child views by id and stores
 * them with the root in one immutable holder. If any lookup fails, bind throws instead of
 * returning a partly filled object, so every public field of a returned instance is non-null.
 * Callers keep the instance and read views from its fields, with getRoot giving the top
 * ConstraintLayout to show.
 */
package kan.kis.lockapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kan.kis.lockapp.R;

public final class ActivityHideFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ImageView backForMenu;

  @NonNull
  public final ConstraintLayout photoId;

  /**
   * Child layout found under the id root_view, not the top view, which callers get from getRoot.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar toolBarHf;

  @NonNull
  public final View view;

  private ActivityHideFileBinding(@NonNull ConstraintLayout rootView_, @NonNull FrameLayout adFrame,
      @NonNull ImageView backForMenu, @NonNull ConstraintLayout photoId,
      @NonNull LinearLayoutCompat rootView, @NonNull Toolbar toolBarHf, @NonNull View view) {
    this.rootView_ = rootView_;
    this.adFrame = adFrame;
    this.backForMenu = backForMenu;
    this.photoId = photoId;
    this.rootView = rootView;
    this.toolBarHf = toolBarHf;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityHideFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHideFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without attaching; attaching is done just below only when asked.
    View root = inflater.inflate(R.layout.activity_hide_file, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHideFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break out of this block skips the return and falls to the error path, carrying the id of
    // the first view that was not found.
    missingId: {
      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.backForMenu;
      ImageView backForMenu = ViewBindings.findChildViewById(rootView, id);
      if (backForMenu == null) {
        break missingId;
      }

      id = R.id.photoId;
      ConstraintLayout photoId = ViewBindings.findChildViewById(rootView, id);
      if (photoId == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The local rootView_ holds the root_view child and fills the public rootView field, while
      // the method parameter rootView is the top view.
      LinearLayoutCompat rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.toolBarHf;
      Toolbar toolBarHf = ViewBindings.findChildViewById(rootView, id);
      if (toolBarHf == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a ConstraintLayout.
      return new ActivityHideFileBinding((ConstraintLayout) rootView, adFrame, backForMenu,
          photoId, rootView_, toolBarHf, view);
    }
    // getResourceName turns the numeric id into the form package:id/name, e.g. the id ad_frame
    // comes out ending in id/ad_frame, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
