/*
 * Holds the fragment_load layout: a ConstraintLayout root holding an ad frame, a progress bar,
 * text views, a button, an image and nested layouts. inflate builds the tree and passes it to
 * bind. bind looks up ten children by id in a fixed order and throws naming the first that is
 * absent. loadLayout is not looked up: bind sets it to the root itself, so it is the same object
 * getRoot returns. The public rootView field is not the root but a LinearLayoutCompat child with
 * id root_view; the real root is kept in the private rootView_.
 */
package kan.kis.lockapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kan.kis.lockapp.R;

public final class FragmentLoadBinding implements ViewBinding {
  /**
   * The actual layout root, returned by getRoot; it is a different view from the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView endInfoText;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ProgressBar loadIcon;

  /**
   * Assigned the root itself in bind, so it is the same object as rootView_.
   */
  @NonNull
  public final ConstraintLayout loadLayout;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final ConstraintLayout readyLlayout;

  /**
   * A child found under the id root_view, not the root of the layout.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView textView9;

  private FragmentLoadBinding(@NonNull ConstraintLayout rootView_, @NonNull FrameLayout adFrame,
      @NonNull Button continueBtn, @NonNull TextView endInfoText, @NonNull ImageView imageView3,
      @NonNull ProgressBar loadIcon, @NonNull ConstraintLayout loadLayout,
      @NonNull TextView mainText, @NonNull ConstraintLayout readyLlayout,
      @NonNull LinearLayoutCompat rootView, @NonNull TextView secondText,
      @NonNull TextView textView9) {
    this.rootView_ = rootView_;
    this.adFrame = adFrame;
    this.continueBtn = continueBtn;
    this.endInfoText = endInfoText;
    this.imageView3 = imageView3;
    this.loadIcon = loadIcon;
    this.loadLayout = loadLayout;
    this.mainText = mainText;
    this.readyLlayout = readyLlayout;
    this.rootView = rootView;
    this.secondText = secondText;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_load, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, as it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.end_info_text;
      TextView endInfoText = ViewBindings.findChildViewById(rootView, id);
      if (endInfoText == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.loadIcon;
      ProgressBar loadIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadIcon == null) {
        break missingId;
      }

      // loadLayout needs no lookup because it is the root itself, so id is left at R.id.loadIcon.
      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view exception.
      ConstraintLayout loadLayout = (ConstraintLayout) rootView;

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.readyLlayout;
      ConstraintLayout readyLlayout = ViewBindings.findChildViewById(rootView, id);
      if (readyLlayout == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The parameter already holds the layout root, so the inner LinearLayoutCompat is held as
      // rootView1 and later stored in the public rootView field.
      LinearLayoutCompat rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // rootView_ and loadLayout both receive the root: the first through this cast, the second
      // through the earlier one.
      return new FragmentLoadBinding((ConstraintLayout) rootView, adFrame, continueBtn,
          endInfoText, imageView3, loadIcon, loadLayout, mainText, readyLlayout, rootView1,
          secondText, textView9);
    }
    // For example, a tree with every child except secondText breaks after eight successful lookups
    // with id equal to R.id.secondText, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
