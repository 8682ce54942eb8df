/*
 * Holds typed references to the views of the category header layout: two text views plus three
 * nested bindings for its included sub-layouts. Instances come only from bind, which inflate calls
 * after creating the view tree. bind looks up each required child by ID and builds each nested
 * binding from its container, so an instance is either complete or construction throws, naming the
 * first ID not found.
 */
package com.dallevik.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevik.podcast.R;

public final class CategoryHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryDescription;

  @NonNull
  public final TextView categoryTitleText;

  @NonNull
  public final CategoryItem1Binding categoryType1;

  @NonNull
  public final CategoryItem2Binding categoryType2;

  @NonNull
  public final CategoryItem3Binding categoryType3;

  private CategoryHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryDescription, @NonNull TextView categoryTitleText,
      @NonNull CategoryItem1Binding categoryType1, @NonNull CategoryItem2Binding categoryType2,
      @NonNull CategoryItem3Binding categoryType3) {
    this.rootView = rootView;
    this.categoryDescription = categoryDescription;
    this.categoryTitleText = categoryTitleText;
    this.categoryType1 = categoryType1;
    this.categoryType2 = categoryType2;
    this.categoryType3 = categoryType3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be resolved against it.
    // Inflation itself never attaches; attaching is left to the check below.
    View root = inflater.inflate(R.layout.category_header_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the throw below, with id still holding the
    // ID that was being searched for.
    missingId: {
      id = R.id.categoryDescription;
      TextView categoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (categoryDescription == null) {
        break missingId;
      }

      id = R.id.categoryTitleText;
      TextView categoryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleText == null) {
        break missingId;
      }

      id = R.id.categoryType1;
      View categoryType1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryType1 == null) {
        break missingId;
      }
      // The nested binding is built right after its container is found. A view missing inside the
      // first included layout therefore throws from CategoryItem1Binding.bind before categoryType2
      // is even looked up.
      CategoryItem1Binding binding_categoryType1 = CategoryItem1Binding.bind(categoryType1);

      id = R.id.categoryType2;
      View categoryType2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryType2 == null) {
        break missingId;
      }
      CategoryItem2Binding binding_categoryType2 = CategoryItem2Binding.bind(categoryType2);

      id = R.id.categoryType3;
      View categoryType3 = ViewBindings.findChildViewById(rootView, id);
      if (categoryType3 == null) {
        break missingId;
      }
      CategoryItem3Binding binding_categoryType3 = CategoryItem3Binding.bind(categoryType3);

      return new CategoryHeaderItemBinding((ConstraintLayout) rootView, categoryDescription,
          categoryTitleText, binding_categoryType1, binding_categoryType2, binding_categoryType3);
    }
    // For example, a missing title text yields the message "Missing required view with ID:
    // <package>:id/categoryTitleText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
