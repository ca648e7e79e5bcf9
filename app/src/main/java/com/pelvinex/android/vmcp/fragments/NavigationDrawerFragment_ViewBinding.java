/*
 * Wires NavigationDrawerFragment's annotated fields to its inflated layout. The constructor looks
 * up each required view by id and type, throwing if one is missing or of the wrong class, and
 * resolves the two string resources from the view's context. unbind nulls the view fields and the
 * target so the views can be released, while BaseFragment_ViewBinding handles the inherited
 * bindings.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvinex.android.vmcp.R;

public class NavigationDrawerFragment_ViewBinding extends BaseFragment_ViewBinding {
   private NavigationDrawerFragment target;

   public NavigationDrawerFragment_ViewBinding(NavigationDrawerFragment target, View view) {
      super(target, view);
      this.target = target;
      target.tvFullname = Utils.findRequiredViewAsType(view, R.id.tvFullname, "field 'tvFullname'", TextView.class);
      target.tvVisitedOn = Utils.findRequiredViewAsType(view, R.id.tvVisitedOn, "field 'tvVisitedOn'", TextView.class);
      target.llNavMenuItems = Utils.findRequiredViewAsType(view, R.id.llNavMenuItems, "field 'llNavMenuItems'", LinearLayout.class);
      target.llAppLinksContainer = Utils.findRequiredViewAsType(view, R.id.llAppLinksContainer, "field 'llAppLinksContainer'", LinearLayout.class);
      target.llOtherIssuerApps = Utils.findRequiredViewAsType(view, R.id.llOtherIssuerApps, "field 'llOtherIssuerApps'", LinearLayout.class);
      target.ivLogo = Utils.findRequiredViewAsType(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
      // The strings are read once at bind time, so they follow the configuration of the context
      // that inflated the view.
      Resources resources = view.getContext().getResources();
      target.strAtaShowLess = resources.getString(R.string.ata_show_less);
      target.strAtaShowMore = resources.getString(R.string.ata_show_more);
   }

   /**
    * A second call throws, because the target reference is cleared on the first. The string fields
    * are left in place since they hold no view.
    */
   @Override
   public void unbind() {
      NavigationDrawerFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvFullname = null;
         target.tvVisitedOn = null;
         target.llNavMenuItems = null;
         target.llAppLinksContainer = null;
         target.llOtherIssuerApps = null;
         target.ivLogo = null;
         super.unbind();
      }
   }
}
