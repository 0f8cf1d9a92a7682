/*
 * Static factories that build navigation directions: one for the action from the first fragment to
 * the second, one for the global toFourthFragment action.
 */
package com.obdeno.obdeno;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * The private constructor below prevents instances, so callers use only the static methods.
 */
public class FirstFragmentDirections {
  private FirstFragmentDirections() {
  }

  public static NavDirections actionFirstFragmentToSecondFragment() {
    return new ActionOnlyNavDirections(R.id.action_FirstFragment_to_SecondFragment);
  }

  public static NavGraphDirections.ToFourthFragment toFourthFragment() {
    return NavGraphDirections.toFourthFragment();
  }
}
