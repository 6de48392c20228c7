package androidx.databinding;

/**
 * Normally generated into the app by the data-binding compiler: DataBindingUtil loads
 * androidx.databinding.DataBinderMapperImpl by name, and it hands on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the app module's mapper so its layouts resolve to generated bindings.
        addMapper(new com.sylerio.copy_data.DataBinderMapperImpl());
    }
}
