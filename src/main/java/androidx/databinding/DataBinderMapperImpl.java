package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it starts from the app's mapper, which brings in the
 * libraries' mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding can create this mapper.
   */
  DataBinderMapperImpl() {
    // Only the app's own mapper is added here; adding a library's mapper too would register it
    // twice.
    addMapper(new com.elvonor.android.driver.DataBinderMapperImpl());
  }
}
