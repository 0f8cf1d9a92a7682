/*
 * Static factories that build navigation directions: one for the action from the fourth fragment
 * back to the first, one for the global toFourthFragment action.
 */
package com.obdeno.obdeno;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class FourthFragmentDirections {
  private FourthFragmentDirections() {
  }

  public static NavDirections actionFourthFragmentToFirstFragment() {
    return new ActionOnlyNavDirections(R.id.action_FourthFragment_to_FirstFragment);
  }

  public static NavGraphDirections.ToFourthFragment toFourthFragment() {
    return NavGraphDirections.toFourthFragment();
  }
}
