// Stand-in for Minecraft (not served).
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.stream.LongStream;
import java.util.stream.Stream;

/**
 * DynamicOps over tags: maps are CompoundTags with string keys, lists ListTags, numbers the numeric
 * tag of their type, strings StringTags, empty the EndTag. Values handed in are never mutated.
 */
public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    protected NbtOps() {
    }

    @Override
    public Tag empty() {
        return EndTag.INSTANCE;
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, Tag input) {
        if (input instanceof NumericTag t) return outOps.createNumeric(t.getAsNumber());
        if (input instanceof StringTag t) return outOps.createString(t.value());
        if (input instanceof LongArrayTag t) return outOps.createLongList(LongStream.of(t.value()));
        if (input instanceof ListTag) return convertList(outOps, input);
        if (input instanceof CompoundTag) return convertMap(outOps, input);
        return outOps.empty();
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        if (input instanceof NumericTag number) {
            return DataResult.success(number.getAsNumber());
        }
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public Tag createNumeric(Number i) {
        if (i instanceof Byte b) return new ByteTag(b);
        if (i instanceof Integer n) return new IntTag(n);
        if (i instanceof Long l) return new LongTag(l);
        if (i instanceof Float f) return new FloatTag(f);
        // A Short falls through to a DoubleTag here, unlike Minecraft, which makes a ShortTag.
        return new DoubleTag(i.doubleValue());
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        if (input instanceof StringTag string) {
            return DataResult.success(string.value());
        }
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public Tag createString(String value) {
        return new StringTag(value);
    }

    @Override
    public DataResult<Tag> mergeToList(Tag list, Tag value) {
        if (!(list instanceof ListTag) && list != empty()) {
            return DataResult.error(() -> "Not a list: " + list, list);
        }
        ListTag result = new ListTag();
        if (list instanceof ListTag old) {
            result.addAll(old);
        }
        // Adding a value of another type fails here, while Minecraft's NbtOps accepts mixed lists.
        if (!result.isEmpty() && result.getElementType() != value.getId()) {
            return DataResult.error(() -> "Can't add " + value + " to a list of type " + result.getElementType(), list);
        }
        result.add(value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<Tag> mergeToMap(Tag map, Tag key, Tag value) {
        if (!(map instanceof CompoundTag) && map != empty()) {
            return DataResult.error(() -> "Not a map: " + map, map);
        }
        if (!(key instanceof StringTag name)) {
            return DataResult.error(() -> "Key is not a string: " + key, map);
        }
        CompoundTag result = copy(map);
        result.put(name.value(), value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag input) {
        if (!(input instanceof CompoundTag compound)) {
            return DataResult.error(() -> "Not a map: " + input);
        }
        return DataResult.success(compound.keySet().stream().map(key -> Pair.of((Tag) new StringTag(key), compound.get(key))));
    }

    /** Keys must be StringTags; anything else throws. */
    @Override
    public Tag createMap(Stream<Pair<Tag, Tag>> map) {
        CompoundTag result = new CompoundTag();
        map.forEach(p -> {
            if (!(p.getFirst() instanceof StringTag name)) {
                throw new IllegalArgumentException("Key is not a string: " + p.getFirst());
            }
            result.put(name.value(), p.getSecond());
        });
        return result;
    }

    @Override
    public DataResult<Stream<Tag>> getStream(Tag input) {
        if (input instanceof ListTag list) {
            return DataResult.success(list.stream());
        }
        if (input instanceof LongArrayTag longs) {
            return DataResult.success(LongStream.of(longs.value()).mapToObj(LongTag::new));
        }
        return DataResult.error(() -> "Not a list: " + input);
    }

    /** Elements must share one type; a mixed list throws. */
    @Override
    public Tag createList(Stream<Tag> input) {
        ListTag result = new ListTag();
        // A second element type throws from ListTag.add here, while Minecraft's NbtOps builds
        // mixed lists.
        input.forEach(result::add);
        return result;
    }

    @Override
    public Tag createLongList(LongStream input) {
        return new LongArrayTag(input.toArray());
    }

    @Override
    public Tag remove(Tag input, String key) {
        if (input instanceof CompoundTag) {
            CompoundTag result = copy(input);
            result.remove(key);
            return result;
        }
        return input;
    }

    /** A new compound with the entries of map (none for the empty value). */
    private static CompoundTag copy(Tag map) {
        CompoundTag result = new CompoundTag();
        if (map instanceof CompoundTag old) {
            old.keySet().forEach(key -> result.put(key, old.get(key)));
        }
        return result;
    }
}
