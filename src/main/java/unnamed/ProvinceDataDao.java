/*
 * The writes are suspend functions as seen from Java: each takes a Continuation and returns either
 * its result or a suspension marker. observeAllLines does not suspend; its query runs only when
 * the Flow is collected.
 */
package unnamed;

import com.quadalio.accelerator.model.LineData;
import com.quadalio.accelerator.model.ProvinceData;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The province_data table (ProvinceDataDaoImpl), and the flow of every stored line. Both writes
 * may throw any Exception to their caller.
 */
public interface ProvinceDataDao {

    Object deleteAll(Continuation continuation) throws Exception;

    Object insertAll(List<ProvinceData> provinces,
                     Continuation continuation) throws Exception;

    Flow<List<LineData>> observeAllLines();
}
