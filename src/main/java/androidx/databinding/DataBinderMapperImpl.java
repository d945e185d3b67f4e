package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it hands every lookup to the app's own mapper, then to the
 * check-in slider's, which the app's mapper lacks.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ch.mnc.zvv.oneapp.DataBinderMapperImpl());
    addMapper(new databinding.CicoSliderBinderMapper());
  }
}
