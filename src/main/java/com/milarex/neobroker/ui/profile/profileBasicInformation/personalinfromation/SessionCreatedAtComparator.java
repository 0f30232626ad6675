/*
 * Sorts Session objects by comparing their creation times as formatted strings rather than as raw
 * values.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation;

import com.qualavia.date.DateUtils;
import com.qualavia.user.model.Session;

import order.AssetTokenComparator;

import java.util.Comparator;

// Orders sessions by creation time, newest first.
public final class SessionCreatedAtComparator implements Comparator {

   @Override
   public final int compare(final Object a, final Object b) {
      // b's time is passed first, which reverses the order compareValues gives. Both times are
      // formatted to yyyy-MM-dd HH:mm, so seconds are dropped before comparing. Non-Session
      // arguments throw ClassCastException.
      return AssetTokenComparator.compareValues(DateUtils.formatDateString(4, ((Session)b).getCreatedAt(), "yyyy-MM-dd HH:mm"), DateUtils.formatDateString(4, ((Session)a).getCreatedAt(), "yyyy-MM-dd HH:mm"));
   }
}
