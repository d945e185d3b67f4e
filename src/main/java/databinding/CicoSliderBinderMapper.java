package databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;

/**
 * Mapper for the check-in slider layout, which the app's own mapper (ch.mnc.zvv.oneapp.DataBinderMapperImpl)
 * has no entry for: CicoSliderView inflates it through DataBindingUtil, which got null without it.
 * So do CicoTravellersDetailsActivity with the travellers layout, CicoSubmenuFragment with cico_submenu and
 * TrafficMessageAdapter with a traffic message row (item_traffic_info_message, bound like traffic_transport_message_content).
 */
public class CicoSliderBinderMapper extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.cico_travellers) return new CicoTravellersBinding(component, view);
    if (layoutId == R.layout.cico_submenu) return new CicoSubmenuBinding(component, view);
    if (layoutId == R.layout.item_traffic_info_message) return new app.databinding.TrafficMessageItemBinding(view);
    return layoutId == R.layout.cico_slider ? new CicoSliderBinding(component, view) : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
