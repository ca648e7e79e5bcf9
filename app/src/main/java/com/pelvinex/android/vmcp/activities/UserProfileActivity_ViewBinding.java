package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.pelvinex.android.vmcp.R;

/**
 * Fills UserProfileActivity's strMupUserProfileTitle from the mup_user_profile_title string
 * resource through the context's Resources. unbind does nothing, since no views are held.
 */
public class UserProfileActivity_ViewBinding implements Unbinder {
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    this(target, target);
  }

  @Deprecated
  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this(target, source.getContext());
  }

  public UserProfileActivity_ViewBinding(UserProfileActivity target, Context context) {
    Resources res = context.getResources();
    target.strMupUserProfileTitle = res.getString(R.string.mup_user_profile_title);
  }

  @Override
  public void unbind() {
  }
}
