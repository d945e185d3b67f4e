/*
 * Bridges the view model's birthdate, held as epoch milliseconds in a Long, to a text field for
 * data binding. Reading formats the stored value with DateUtils2. Writing parses the text with a
 * format from createLocalizedFormat() and stores the resulting millis. It stores null when the
 * text is null, unparsable or does not format back unchanged. The dependencies given to the
 * constructor decide when bound views read the text again.
 */
package ch.mnc.zvv.oneapp.business.profile;

import java.text.ParseException;
import java.util.Date;

import ch.mnc.zvv.oneapp.extensions.DateUtils2;

public final class DateStringObservable extends androidx.databinding.ObservableField {
    final EditTravellerViewModel viewModel;

    public DateStringObservable(EditTravellerViewModel editTravellerViewModel, androidx.databinding.Observable[] dependencies) {
        super(dependencies);
        this.viewModel = editTravellerViewModel;
    }

    @Override
    public final Object get() {
        Long birthdate = this.viewModel.birthdate.get();
        if (birthdate != null) {
            return DateUtils2.formatTime(birthdate.longValue());
        }
        return null;
    }

    @Override
    public final void set(Object value) {
        String str = (String) value;
        Long parsed = null;
        if (str != null) {
            try {
                Date date = DateUtils2.createLocalizedFormat().parse(str);
                Long time = date != null ? Long.valueOf(date.getTime()) : null;
                // Only accept input that formats back to exactly the same text
                if (str.equals(time != null ? DateUtils2.createLocalizedFormat().format(time) : null)) {
                    parsed = time;
                }
            } catch (ParseException unused) {
            }
        }
        // Rejected input clears the birthdate to null instead of keeping the previous value.
        this.viewModel.birthdate.set(parsed);
    }
}
