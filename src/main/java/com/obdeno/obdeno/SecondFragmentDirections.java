/*
 * Static factories that build navigation directions: one for the action from the second fragment
 * to the third, one for the global toFourthFragment action.
 */
package com.obdeno.obdeno;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class SecondFragmentDirections {
  private SecondFragmentDirections() {
  }

  public static NavDirections actionSecondFragmentToThirdFragment() {
    return new ActionOnlyNavDirections(R.id.action_SecondFragment_to_ThirdFragment);
  }

  public static NavGraphDirections.ToFourthFragment toFourthFragment() {
    return NavGraphDirections.toFourthFragment();
  }
}
