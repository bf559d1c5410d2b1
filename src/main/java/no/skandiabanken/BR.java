package no.skandiabanken;

/**
 * Variable ids of the app's binding layouts, as the mapper's InnerBrLookup names them and the binding
 * classes' setVariable/notifyPropertyChanged use them. The last five are the names the list view models
 * bind with; each carries the id its layouts accept.
 */
public class BR {
  public static final int _all = 0;
  public static final int account = 1;
  public static final int action = 2;
  public static final int addRemoveClicked = 3;
  public static final int body = 4;
  public static final int chatViewModel = 5;
  public static final int dragTouched = 6;
  public static final int header = 7;
  public static final int hideChat = 8;
  public static final int hint = 9;
  public static final int icon = 10;
  public static final int item = 11;
  public static final int onClick = 12;
  public static final int onboardingPage = 13;
  public static final int selectAccount = 14;
  public static final int text = 15;
  public static final int title = 16;
  public static final int viewModel = 17;
  public static final int visible = 18;
  public static final int warning = 19;

  public static final int model = item;
  public static final int data = item;
  public static final int alert = warning;
  public static final int onClicked = onClick;
  public static final int onItemTouch = dragTouched;
}
