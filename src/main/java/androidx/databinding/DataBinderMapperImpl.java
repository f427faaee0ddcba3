/*
 * Registers commonsdk's mapper so that DataBindingUtil can turn that module's layouts into their
 * binding classes.
 */
package androidx.databinding;

/** Written in the shape the data-binding compiler generates: DataBindingUtil's mapper of the app's modules. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new rl.tx.asffck.commonsdk.DataBinderMapperImpl());
    }
}
