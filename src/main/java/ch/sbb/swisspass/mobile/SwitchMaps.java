/*
 * Builds three lookup arrays once at class load, each indexed by an enum constant's ordinal and
 * holding a case number counted from 1. A switch reads the array with the constant's ordinal and
 * branches on that number, so the case numbers stay fixed even if an enum's declaration order
 * changes.
 */
package ch.sbb.swisspass.mobile;

// Maps enum ordinals to switch case numbers.
public abstract class SwitchMaps {
   public static final int[] $SwitchMap$ch$sbb$spc$SwissPassPage;
   public static final int[] $SwitchMap$ch$sbb$spc$RequestType;
   public static final int[] $SwitchMap$ch$sbb$spc$AuthFlowAction;

   static {
      // Sized by values().length, so every ordinal is a valid index; a constant not assigned here
      // keeps 0 and matches no numbered case. For example, LINK_CARD_MANAGEMENT always reads 3,
      // whatever its ordinal.
      int[] pageMap = new int[SwissPassPage.values().length];
      pageMap[SwissPassPage.ACCOUNT_MANAGEMENT.ordinal()] = 1;
      pageMap[SwissPassPage.LOGIN_DATA_MANAGEMENT.ordinal()] = 2;
      pageMap[SwissPassPage.LINK_CARD_MANAGEMENT.ordinal()] = 3;
      pageMap[SwissPassPage.INFO_ABOS.ordinal()] = 4;
      pageMap[SwissPassPage.INFO_SWISSPASS.ordinal()] = 5;
      pageMap[SwissPassPage.CONTACT_FORM.ordinal()] = 6;
      pageMap[SwissPassPage.INFO_ABO_DETAILS.ordinal()] = 7;
      $SwitchMap$ch$sbb$spc$SwissPassPage = pageMap;
      // The numbers come only from the order of these assignments, running 1 to 7 here and 1 to 5
      // for AuthFlowAction; reordering them changes which case a constant reaches.
      int[] requestMap = new int[RequestType.values().length];
      requestMap[RequestType.LOGIN.ordinal()] = 1;
      requestMap[RequestType.TOKEN.ordinal()] = 2;
      requestMap[RequestType.REAUTHENTICATE.ordinal()] = 3;
      requestMap[RequestType.REGISTER.ordinal()] = 4;
      requestMap[RequestType.SWISSPASS_PAGE.ordinal()] = 5;
      requestMap[RequestType.LOGOUT.ordinal()] = 6;
      requestMap[RequestType.USERINFO.ordinal()] = 7;
      $SwitchMap$ch$sbb$spc$RequestType = requestMap;
      int[] actionMap = new int[AuthFlowAction.values().length];
      actionMap[AuthFlowAction.LOGIN.ordinal()] = 1;
      actionMap[AuthFlowAction.REAUTHENTICATE.ordinal()] = 2;
      actionMap[AuthFlowAction.REGISTER.ordinal()] = 3;
      actionMap[AuthFlowAction.OPEN_IN_BROWSER.ordinal()] = 4;
      actionMap[AuthFlowAction.ERROR.ordinal()] = 5;
      $SwitchMap$ch$sbb$spc$AuthFlowAction = actionMap;
   }
}
