/*
 * Maps each DashboardModel to its monthYear field through one shared stateless instance; any other
 * input fails the cast.
 */
package app.dashboard.chart;

import java.util.function.Function;

import org.gardeto.smb.invoice.ui.dashboard.DashboardFragment;

public final class ValueExtractorFunction implements Function {

    public static final ValueExtractorFunction INSTANCE = new ValueExtractorFunction();

    @Override
    public final Object apply(Object obj) {
        DashboardModel model = (DashboardModel) obj;
        return model.monthYear;
    }
}
