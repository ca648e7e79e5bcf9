/*
 * Builds the parameter map for a menu-tap analytics event. Builder collects the screen, flow and
 * menu label, and build() hands it to the private constructor. The constructor passes the screen
 * and flow to EventParams and keeps the menu label. getParams() then adds that label under
 * "event_label" on top of the base map.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.MenuLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.putNonNull

class MenuTapParams private constructor(val builder: Builder) : EventParams(builder.screenName, builder.flowName) {

  /**
   * Read once at construction, so changing builder.menuLabel afterwards does not change this
   * object's label.
   */
  private var menuLabel: MenuLabel? = builder.menuLabel

  /**
   * Rebuilt on every read. With Map plus, the entry added here replaces any "event_label" already
   * present in super.getParams().
   */
  override fun getParams(): Map<String, Any> =
    super.getParams() + mutableMapOf<String, Any>().also {
      it.putNonNull("event_label", menuLabel?.value)
    }

  data class Builder(
    var screenName: ScreenName? = null,
    var flowName: FlowName? = null,
    var eventLabel: EventLabel? = null,
    var menuLabel: MenuLabel? = null
  ) {
    fun screenName(value: ScreenName?) = apply { this.screenName = value }
    fun flowName(value: FlowName?) = apply { this.flowName = value }
    fun menuLabel(value: MenuLabel?) = apply { this.menuLabel = value }
    fun build() = MenuTapParams(this)
  }
}
