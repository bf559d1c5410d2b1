package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it joins the app's own mapper, which in turn
 * brings in the library mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new zendaza.no.melretix.DataBinderMapperImpl());
  }
}
