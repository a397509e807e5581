package com.lorsara.palladium.common.util;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Added to ChunkAccess by ChunkAccessMixin: the chunk's unsaved flag as a live AtomicBoolean.
 */
public interface AtomicChunkAccess {

    AtomicBoolean getUnsaved();
}
