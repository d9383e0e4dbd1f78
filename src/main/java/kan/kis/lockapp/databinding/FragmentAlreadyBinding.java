/*
 * Holds the views of the fragment_already layout: a ConstraintLayout root with a button, two text
 * views and an image. Callers get an instance from an inflate method, which builds the view tree
 * and hands it to bind, or they call bind directly on a tree that already exists. bind looks up
 * each child by id in a fixed order. It returns a binding holding all four children, or throws
 * naming the first id it could not find. Every field is final and set once in the private
 * constructor, so a binding keeps pointing at the same views.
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

public final class FragmentAlreadyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView endInfoText;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView9;

  private FragmentAlreadyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueBtn, @NonNull TextView endInfoText, @NonNull ImageView imageView3,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.endInfoText = endInfoText;
    this.imageView3 = imageView3;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlreadyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlreadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater fit the root's layout params to that parent
    // without attaching it; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_already, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlreadyBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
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

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentAlreadyBinding((ConstraintLayout) rootView, continueBtn, endInfoText,
          imageView3, textView9);
    }
    // Any break lands here with id still holding the lookup that failed. For example, if the
    // button was found but end_info_text was not, id is R.id.end_info_text, and getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
