package androidx.databinding;

/** The mapper DataBindingUtil loads by name: the app's own bindings (no annotation processor here). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pellavan.dzh103.DataBinderMapperImpl());
    }
}
