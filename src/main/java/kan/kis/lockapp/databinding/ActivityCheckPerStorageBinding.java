/*
 * Gives typed access to the views of the activity_check_per_storage layout: one Button, one
 * ImageView and three TextViews under a ConstraintLayout root. inflate inflates the layout and
 * passes its root to bind. bind resolves the five children in order, throws naming the first one
 * missing, and stores them in final fields that getRoot and callers read.
 */
package kan.kis.lockapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kan.kis.lockapp.R;

public final class ActivityCheckPerStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Button reference only; bind sets no click listener, so pressing it does nothing until the
   * owner adds one.
   */
  @NonNull
  public final Button getPermBtn;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView6;

  /**
   * Private so every instance comes from bind with all five children already checked.
   */
  private ActivityCheckPerStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button getPermBtn, @NonNull ImageView imageView2, @NonNull TextView textView,
      @NonNull TextView textView3, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.getPermBtn = getPermBtn;
    this.imageView2 = imageView2;
    this.textView = textView;
    this.textView3 = textView3;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckPerStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckPerStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root instead of the parent; the parent only provides
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_check_per_storage, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckPerStorageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a lookup fails, id keeps that view's id and control leaves the block. For example, a
    // missing textView3 stops the search before textView6 and produces an error naming textView3.
    missingId: {
      id = R.id.getPermBtn;
      Button getPermBtn = ViewBindings.findChildViewById(rootView, id);
      if (getPermBtn == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityCheckPerStorageBinding((ConstraintLayout) rootView, getPermBtn, imageView2,
          textView, textView3, textView6);
    }
    // Reached only through a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
