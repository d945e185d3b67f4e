package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it hands every lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ch.mnc.zvv.oneapp.DataBinderMapperImpl());
  }
}
