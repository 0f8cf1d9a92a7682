/*
 * Holds the nav graph's global actions as NavDirections factories; navigate() reads each one's
 * action id and argument Bundle, and toFourthFragment's Bundle is always empty.
 */
package com.obdeno.obdeno;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public class NavGraphDirections {
  private NavGraphDirections() {
  }

  /**
   * Directions for the global action toFourthFragment, which takes no arguments.
   */
  public static ToFourthFragment toFourthFragment() {
    return new ToFourthFragment();
  }

  public static class ToFourthFragment implements NavDirections {
    private ToFourthFragment() {
    }

    @Override
    public int getActionId() {
      return R.id.toFourthFragment;
    }

    @Override
    public Bundle getArguments() {
      return new Bundle();
    }
  }
}
