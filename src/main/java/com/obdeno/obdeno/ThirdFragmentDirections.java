package com.obdeno.obdeno;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ThirdFragmentDirections {
  private ThirdFragmentDirections() {
  }

  /**
   * Each method returns directions for one navigation action. toFourthFragment delegates to
   * NavGraphDirections.
   */
  public static NavDirections actionThirdFragmentToFirstFragment() {
    return new ActionOnlyNavDirections(R.id.action_ThirdFragment_to_FirstFragment);
  }

  public static NavGraphDirections.ToFourthFragment toFourthFragment() {
    return NavGraphDirections.toFourthFragment();
  }
}
