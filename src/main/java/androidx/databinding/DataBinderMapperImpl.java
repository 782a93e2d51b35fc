package androidx.databinding;

/**
 * The app's data binder mapper, as a Gradle build with data binding generates it: DataBindingUtil
 * finds the bindings of the weather layouts through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Merges in the com.sybemex package's mapper, so lookups for its layouts resolve through
        // this one.
        addMapper(new com.sybemex.DataBinderMapperImpl());
    }
}
