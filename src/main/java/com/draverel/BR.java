/*
 * Maps binding variable names to fixed int ids, numbered 0 through 25 in alphabetical order with
 * _all first, so binding code can refer to each variable by a constant.
 */
package com.draverel;

public class BR {
  /**
   * Under the data binding convention, id 0 in a change notification means every bound property
   * may have changed, not a single one.
   */
  public static final int _all = 0;

  public static final int appLogo = 1;

  public static final int buttonTitle = 2;

  public static final int checked = 3;

  public static final int conversation = 4;

  public static final int deleteVisible = 5;

  public static final int descriptionString = 6;

  public static final int details = 7;

  public static final int gender = 8;

  public static final int hasCovidBadge = 9;

  public static final int imageData = 10;

  public static final int isHidden = 11;

  public static final int item = 12;

  public static final int localizedCost = 13;

  public static final int logo = 14;

  public static final int message = 15;

  public static final int priceString = 16;

  public static final int profile = 17;

  public static final int reason = 18;

  public static final int recieverProfile = 19;

  public static final int selected = 20;

  public static final int size = 21;

  public static final int superpower = 22;

  public static final int titleString = 23;

  public static final int topTranslation = 24;

  public static final int viewModel = 25;
}
