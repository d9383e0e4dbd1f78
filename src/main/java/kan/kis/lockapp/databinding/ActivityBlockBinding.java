/*
 * Gives typed access to the views of the activity_block layout: ten TextViews item_pin_0 to
 * item_pin_9, two more TextViews, four plain point views, a LinearLayout and a GridLayout. inflate
 * builds the view tree and hands its root to bind. bind resolves all eighteen children in a fixed
 * order and throws on the first one it cannot find, then stores them in final fields. The class
 * sets no listeners, text or visibility, so all behaviour comes from the code that holds the
 * binding.
 */
package kan.kis.lockapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kan.kis.lockapp.R;

public final class ActivityBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each itemPinN field holds the TextView whose id ends in the same digit. For example, itemPin7
   * is the view with id item_pin_7, found by the seventh-from-zero lookup in bind.
   */
  @NonNull
  public final TextView itemPin0;

  @NonNull
  public final TextView itemPin1;

  @NonNull
  public final TextView itemPin2;

  @NonNull
  public final TextView itemPin3;

  @NonNull
  public final TextView itemPin4;

  @NonNull
  public final TextView itemPin5;

  @NonNull
  public final TextView itemPin6;

  @NonNull
  public final TextView itemPin7;

  @NonNull
  public final TextView itemPin8;

  @NonNull
  public final TextView itemPin9;

  /**
   * Resolved from item_pin_delete. Like the digit views it is only a TextView reference; bind
   * attaches no click handler to it or to any other view.
   */
  @NonNull
  public final TextView itemPinDelete;

  @NonNull
  public final TextView itemPinNet;

  /**
   * point1 to point4 are typed as plain View, so only View methods are available on them without a
   * cast, and bind never fails on their class.
   */
  @NonNull
  public final View point1;

  @NonNull
  public final View point2;

  @NonNull
  public final View point3;

  @NonNull
  public final View point4;

  /**
   * Looked up separately from the point views; bind does not check that point1 to point4 are
   * children of this layout.
   */
  @NonNull
  public final LinearLayout pointsLl;

  /**
   * Resolved from id table_code. A view with that id of another class would fail at the assignment
   * in bind with a ClassCastException, not with the missing-id error.
   */
  @NonNull
  public final GridLayout tableCode;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ActivityBlockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemPin0,
      @NonNull TextView itemPin1, @NonNull TextView itemPin2, @NonNull TextView itemPin3,
      @NonNull TextView itemPin4, @NonNull TextView itemPin5, @NonNull TextView itemPin6,
      @NonNull TextView itemPin7, @NonNull TextView itemPin8, @NonNull TextView itemPin9,
      @NonNull TextView itemPinDelete, @NonNull TextView itemPinNet, @NonNull View point1,
      @NonNull View point2, @NonNull View point3, @NonNull View point4,
      @NonNull LinearLayout pointsLl, @NonNull GridLayout tableCode) {
    this.rootView = rootView;
    this.itemPin0 = itemPin0;
    this.itemPin1 = itemPin1;
    this.itemPin2 = itemPin2;
    this.itemPin3 = itemPin3;
    this.itemPin4 = itemPin4;
    this.itemPin5 = itemPin5;
    this.itemPin6 = itemPin6;
    this.itemPin7 = itemPin7;
    this.itemPin8 = itemPin8;
    this.itemPin9 = itemPin9;
    this.itemPinDelete = itemPinDelete;
    this.itemPinNet = itemPinNet;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.pointsLl = pointsLl;
    this.tableCode = tableCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent relies on the false flag here; the parent
    // only lends layout parameters.
    View root = inflater.inflate(R.layout.activity_block, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, and the first null breaks out with id still holding that
    // view's id, so later views are never looked up. For example, if item_pin_3 were absent, pins
    // 0 to 2 would be found and dropped, and the message would name item_pin_3.
    missingId: {
      id = R.id.item_pin_0;
      TextView itemPin0 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin0 == null) {
        break missingId;
      }

      id = R.id.item_pin_1;
      TextView itemPin1 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin1 == null) {
        break missingId;
      }

      id = R.id.item_pin_2;
      TextView itemPin2 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin2 == null) {
        break missingId;
      }

      id = R.id.item_pin_3;
      TextView itemPin3 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin3 == null) {
        break missingId;
      }

      id = R.id.item_pin_4;
      TextView itemPin4 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin4 == null) {
        break missingId;
      }

      id = R.id.item_pin_5;
      TextView itemPin5 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin5 == null) {
        break missingId;
      }

      id = R.id.item_pin_6;
      TextView itemPin6 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin6 == null) {
        break missingId;
      }

      id = R.id.item_pin_7;
      TextView itemPin7 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin7 == null) {
        break missingId;
      }

      id = R.id.item_pin_8;
      TextView itemPin8 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin8 == null) {
        break missingId;
      }

      id = R.id.item_pin_9;
      TextView itemPin9 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin9 == null) {
        break missingId;
      }

      id = R.id.item_pin_delete;
      TextView itemPinDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemPinDelete == null) {
        break missingId;
      }

      id = R.id.item_pin_net;
      TextView itemPinNet = ViewBindings.findChildViewById(rootView, id);
      if (itemPinNet == null) {
        break missingId;
      }

      id = R.id.point1;
      View point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      View point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      View point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point4;
      View point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.pointsLl;
      // The generic lookup returns its result typed as this variable, so the cast to LinearLayout
      // happens on assignment.
      LinearLayout pointsLl = ViewBindings.findChildViewById(rootView, id);
      if (pointsLl == null) {
        break missingId;
      }

      id = R.id.table_code;
      GridLayout tableCode = ViewBindings.findChildViewById(rootView, id);
      if (tableCode == null) {
        break missingId;
      }

      // The root is cast without a check. A layout whose top element is not a ConstraintLayout
      // would throw ClassCastException here, after all eighteen children were already found.
      return new ActivityBlockBinding((ConstraintLayout) rootView, itemPin0, itemPin1, itemPin2,
          itemPin3, itemPin4, itemPin5, itemPin6, itemPin7, itemPin8, itemPin9, itemPinDelete,
          itemPinNet, point1, point2, point3, point4, pointsLl, tableCode);
    }
    // Only reached through a break, so id is always the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
