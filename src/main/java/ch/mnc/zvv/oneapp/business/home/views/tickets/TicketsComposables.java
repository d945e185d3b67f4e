/*
 * Creates seven TicketsActionHandler callbacks for a TicketNavigator and stores the result of each
 * w7.a_2.O call in one of its launcher fields, so the navigator holds them after composition.
 * Every block follows one pattern: build a contract object, reuse the cached handler unless the
 * navigator changed or the cache slot is empty, then register it. The handlers differ only by the
 * index 0 to 6 they are given, and that index ties each launcher field to its action. After the
 * body runs or is passed over, the scope from w(), if there is one, gets an object holding the
 * same i and navigator.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets;

import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.y0;

public abstract class TicketsComposables {
    public static final void bindTicketStates(final TicketNavigator ticketNavigator, androidx.compose.runtime.n_2 composer, final int i) {
        androidx.compose.runtime.r_2 composerImpl = (androidx.compose.runtime.r_2) composer;
        composerImpl.Y(-1497447669);
        // Skips the work when nothing changed and the composer allows skipping.
        if ((((composerImpl.h(ticketNavigator) ? 4 : 2) | i) & 3) != 2 || !composerImpl.D()) {
            // The destination and origin contracts take 2, and the other five contracts all take
            // 9.
            a2.c_2 destinationContract = new a2.c_2(2);
            composerImpl.X(855290664);
            boolean changed2 = composerImpl.h(ticketNavigator);
            Object destinationCallback = composerImpl.L();
            a0_2 empty = androidx.compose.runtime.m_2.a;
            // A new handler is made only when the navigator changed or nothing was cached.
            // Otherwise the stored handler is reused, so the same callback object survives
            // recompositions.
            if (changed2 || destinationCallback == empty) {
                destinationCallback = new TicketsActionHandler(ticketNavigator, 0);
                composerImpl.j0(destinationCallback);
            }
            composerImpl.s(false);
            // This field is overwritten on each pass through this branch, so it reflects the
            // latest composition.
            ticketNavigator.destinationLauncher = w7.a_2.O(destinationContract, (r5.k_2) destinationCallback, composerImpl);
            a2.c_2 shopContract = new a2.c_2(9);
            composerImpl.X(855313742);
            boolean changed3 = composerImpl.h(ticketNavigator);
            Object shopCallback = composerImpl.L();
            if (changed3 || shopCallback == empty) {
                shopCallback = new TicketsActionHandler(ticketNavigator, 1);
                composerImpl.j0(shopCallback);
            }
            composerImpl.s(false);
            ticketNavigator.shopLauncher = w7.a_2.O(shopContract, (r5.k_2) shopCallback, composerImpl);
            a2.c_2 zoneContract = new a2.c_2(9);
            composerImpl.X(855325513);
            boolean changed4 = composerImpl.h(ticketNavigator);
            Object zoneCallback = composerImpl.L();
            if (changed4 || zoneCallback == empty) {
                zoneCallback = new TicketsActionHandler(ticketNavigator, 2);
                composerImpl.j0(zoneCallback);
            }
            composerImpl.s(false);
            ticketNavigator.zoneLauncher = w7.a_2.O(zoneContract, (r5.k_2) zoneCallback, composerImpl);
            a2.c_2 destinationFallbackContract = new a2.c_2(9);
            composerImpl.X(855340699);
            boolean changed5 = composerImpl.h(ticketNavigator);
            Object destinationFallbackCallback = composerImpl.L();
            if (changed5 || destinationFallbackCallback == empty) {
                // Each X call with its own key is matched by s(false) before the next block. A new
                // block needs its own key, the same pairing and a fresh handler index.
                destinationFallbackCallback = new TicketsActionHandler(ticketNavigator, 3);
                composerImpl.j0(destinationFallbackCallback);
            }
            composerImpl.s(false);
            ticketNavigator.destinationFallbackLauncher = w7.a_2.O(destinationFallbackContract, (r5.k_2) destinationFallbackCallback, composerImpl);
            a2.c_2 upgradeContract = new a2.c_2(9);
            composerImpl.X(855356671);
            boolean changed6 = composerImpl.h(ticketNavigator);
            Object upgradeCallback = composerImpl.L();
            if (changed6 || upgradeCallback == empty) {
                upgradeCallback = new TicketsActionHandler(ticketNavigator, 4);
                composerImpl.j0(upgradeCallback);
            }
            composerImpl.s(false);
            ticketNavigator.upgradeLauncher = w7.a_2.O(upgradeContract, (r5.k_2) upgradeCallback, composerImpl);
            a2.c_2 zvvContract = new a2.c_2(9);
            composerImpl.X(855368585);
            boolean changed7 = composerImpl.h(ticketNavigator);
            Object zvvCallback = composerImpl.L();
            if (changed7 || zvvCallback == empty) {
                zvvCallback = new TicketsActionHandler(ticketNavigator, 5);
                composerImpl.j0(zvvCallback);
            }
            composerImpl.s(false);
            ticketNavigator.zvvLauncher = w7.a_2.O(zvvContract, (r5.k_2) zvvCallback, composerImpl);
            a2.c_2 originContract = new a2.c_2(2);
            composerImpl.X(855379162);
            boolean changed8 = composerImpl.h(ticketNavigator);
            Object originCallback = composerImpl.L();
            if (changed8 || originCallback == empty) {
                originCallback = new TicketsActionHandler(ticketNavigator, 6);
                composerImpl.j0(originCallback);
            }
            composerImpl.s(false);
            ticketNavigator.originLauncher = w7.a_2.O(originContract, (r5.k_2) originCallback, composerImpl);
        } else {
            composerImpl.Q();
        }
        // When w() returns null, d is not set and nothing further happens.
        y0 scope = composerImpl.w();
        if (scope != null) {
            scope.d = new H6.w_2(i, 22, ticketNavigator);
        }
    }

}
