/*
 * Turns one TrafficMessage into display text once, in the constructor: the head followed by the
 * shMoreLink string wrapped in [b][a] tags, run through SHtmlUtil.parseMarkup into a
 * SpannableStringBuilder.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import android.app.Application;
import android.text.SpannableStringBuilder;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.UserViewModel;

import java.util.Arrays;

public final class TrafficMessageItem2 extends UserViewModel {
    public final TrafficMessage message;
    public final SpannableStringBuilder text;

    public TrafficMessageItem2(Application application, TrafficMessage message) {
        super(application);
        this.message = message;
        final String head = message.getHead();
        final String more = app.context.AppUtils.getAppContext().getString(R.string.shMoreLink);

        // Example: head Delay and link text More give Delay [b][a]More[/a][/b]; a null head leaves
        // a leading space.
        final Object[] objArr = {head == null ? "" : head, more};

        final String formatted = String.format("%s [b][a]%s[/a][/b]", Arrays.copyOf(objArr, objArr.length));

        final SpannableStringBuilder parsedText = markup.SHtmlUtil.parseMarkup(formatted, app.context.AppUtils.getAppContext());
        this.text = parsedText;
    }
}
