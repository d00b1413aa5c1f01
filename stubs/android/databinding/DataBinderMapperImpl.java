package android.databinding;

/**
 * Stand-in for the data-binding runtime (not served): the mapper the build would generate for the
 * app, starting at the app package's mapper.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.pelmeria.sonepar.nl.technischeunie.DataBinderMapperImpl());
    }
}
