// Stand-in for NeoForge's client launch (not served): starts the mods as the game would, printing each step.
package net.neoforged.fml.loading;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.platform.Platform;
import dev.architectury.registry.ReloadListenerRegistry;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.gui.modlist.ModListScreen;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.MixinEnvironment;

/**
 * The client side of a game start, run with the mixin agent: each step prints what it shows. The
 * mods are the neoforge.mods.toml files on the class path; their @Mod and @EventBusSubscriber
 * classes are found by reading the class files of the class path (never loading them).
 */
public final class Launcher {

    private static final String MOD = "Lnet/neoforged/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/neoforged/fml/common/EventBusSubscriber;";
    private static final Map<Path, String> FILES = new HashMap<>();
    private static IEventBus modBus;
    private static List<DataMapType<?, ?>> dataMapTypes;
    private static List<PreparableReloadListener> clientReloadListeners;

    private Launcher() {}

    public static void main(String[] args) {
        start();
        loadAndTickLevel();
        reloadServerData();
        reloadClientResources();
        openModList();
        for (String modId : ModList.get().modIds()) {
            pressConfig(modId);
        }
        applyAllMixins();
        if (!MixinAgent.FAILED.isEmpty()) {
            System.err.println("Classes that could not be woven: " + MixinAgent.FAILED);
            System.exit(1);
        }
    }

    /** Constructs the mods (client dist), registers their mod-bus subscribers, posts the mod-bus events, fires SETUP. */
    public static synchronized void start() {
        if (modBus != null) return;
        if (!MixinAgent.started) throw new IllegalStateException("The mixin agent is not running: start with -javaagent:stubs/target/stubs-1.0.jar");
        System.setProperty("log4j2.loggerContextFactory", System.getProperty("log4j2.loggerContextFactory",
                "org.apache.logging.log4j.simple.SimpleLoggerContextFactory"));
        modBus = BusBuilder.builder().build();
        Map<String, ModFile> mods = new LinkedHashMap<>();
        ModFile.all().forEach(file -> file.modIds().forEach(id -> mods.put(id, file)));
        List<String> order = new ArrayList<>();
        mods.keySet().forEach(id -> addAfterDependencies(id, mods, order));
        List<Annotated> annotated = annotatedClasses();
        step("Construct the mods (client dist), a mod after those it depends on: " + order);
        for (String modId : order) {
            annotated.stream().filter(a -> a.desc.equals(MOD) && modId.equals(a.values.get("value")) && a.dists("dist").contains("CLIENT"))
                    .sorted(Comparator.comparingInt(a -> -a.dists("dist").size())) // both dists before client only
                    .forEach(a -> construct(a.className));
        }
        for (Annotated a : annotated) {
            if (a.desc.equals(SUBSCRIBER) && "MOD".equals(a.values.get("bus")) && a.dists("value").contains("CLIENT")) {
                modBus.register(load(a.className));
                System.out.println("  registered on the mod bus: " + a.className + " (modid " + a.values.get("modid") + ")");
            }
        }
        files();
        step("Post RegisterDataMapTypesEvent");
        dataMapTypes = modBus.post(new RegisterDataMapTypesEvent()).types();
        dataMapTypes.forEach(t -> System.out.println("  data map type " + t.id() + " on " + t.registryKey()));
        step("Post RegisterClientReloadListenersEvent");
        clientReloadListeners = modBus.post(new RegisterClientReloadListenersEvent()).listeners();
        clientReloadListeners.forEach(l -> System.out.println("  client reload listener " + l));
        step("Fire Architectury LifecycleEvent.SETUP");
        LifecycleEvent.SETUP.invoker().stateChanged();
        files();
    }

    public static List<DataMapType<?, ?>> dataMapTypes() {
        start();
        return dataMapTypes;
    }

    public static List<PreparableReloadListener> clientReloadListeners() {
        start();
        return clientReloadListeners;
    }

    /** Loads a server level (SERVER_LEVEL_LOAD) and ticks it once (SERVER_LEVEL_POST). */
    public static ServerLevel loadAndTickLevel() {
        start();
        step("Load a server level and tick it");
        ServerLevel level = new ServerLevel();
        LifecycleEvent.SERVER_LEVEL_LOAD.invoker().act(level);
        TickEvent.SERVER_LEVEL_POST.invoker().tick(level);
        files();
        return level;
    }

    /** Runs the server-data reload listeners, as /reload does. */
    public static List<PreparableReloadListener> reloadServerData() {
        start();
        step("Reload server data (/reload)");
        return reload(ReloadListenerRegistry.listeners(PackType.SERVER_DATA));
    }

    /** Runs the client-resource reload listeners (from the event and the registry), as a resource reload does. */
    public static List<PreparableReloadListener> reloadClientResources() {
        start();
        step("Reload client resources");
        List<PreparableReloadListener> listeners = new ArrayList<>(clientReloadListeners);
        listeners.addAll(ReloadListenerRegistry.listeners(PackType.CLIENT_RESOURCES));
        return reload(listeners);
    }

    /** Opens the mod list and prints it. */
    public static ModListScreen openModList() {
        start();
        step("Open the mod list");
        ModListScreen screen = new ModListScreen(null);
        Minecraft.getInstance().setScreen(screen);
        print(screen);
        return screen;
    }

    /** Selects the mod in the mod list, presses Config, prints the screen that shows, then closes it (Done). */
    public static Screen pressConfig(String modId) {
        ModListScreen list = Minecraft.getInstance().screen instanceof ModListScreen s ? s : openModList();
        step("Mod list: select " + modId + " and press Config");
        list.selectMod(modId);
        Button config = list.configButton();
        System.out.println("  Config button " + (config.active ? "active" : "inactive"));
        config.onPress();
        Screen shown = Minecraft.getInstance().screen;
        if (shown != list && shown != null) {
            print(shown);
            System.out.println("  Done");
            shown.onClose();
            files();
            print(Minecraft.getInstance().screen);
        }
        return shown;
    }

    /** Loads each mixin target not loaded yet (Mixin's audit): every mixin is applied once, and a failure prints. */
    public static void applyAllMixins() {
        step("Apply the mixins whose targets have not loaded yet (Mixin audit)");
        MixinEnvironment.getCurrentEnvironment().audit();
    }

    private static List<PreparableReloadListener> reload(List<PreparableReloadListener> listeners) {
        for (PreparableReloadListener listener : listeners) {
            System.out.println("  run " + listener);
            listener.reload(ResourceManager.EMPTY);
        }
        files();
        return listeners;
    }

    private static void addAfterDependencies(String modId, Map<String, ModFile> mods, List<String> order) {
        if (order.contains(modId) || !mods.containsKey(modId)) return;
        mods.get(modId).dependencies().forEach(dep -> addAfterDependencies(dep, mods, order));
        order.add(modId);
    }

    private static void construct(String className) {
        try {
            load(className).getDeclaredConstructor().newInstance();
            System.out.println("  constructed " + className);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct mod class " + className, e);
        }
    }

    private static Class<?> load(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A class's @Mod or @EventBusSubscriber: the elements written (enums by name, arrays as lists). */
    private record Annotated(String className, String desc, Map<String, Object> values) {
        List<?> dists(String name) {
            return (List<?>) values.getOrDefault(name, List.of("CLIENT", "DEDICATED_SERVER"));
        }
    }

    /**
     * The @Mod and @EventBusSubscriber classes of the whole class path (the JDK's aside), read with
     * ASM. Not only the entries holding a neoforge.mods.toml: a mod's classes may span several
     * entries (ToadLib's lie in 002_lib and 003_neoforge).
     */
    private static List<Annotated> annotatedClasses() {
        List<Annotated> found = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path path = Path.of(entry);
            if (!Files.exists(path)) continue;
            try (FileSystem jar = Files.isDirectory(path) ? null : FileSystems.newFileSystem(path);
                 Stream<Path> files = Files.walk(jar == null ? path : jar.getPath("/"))) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                    for (AnnotationNode a : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                        if (!a.desc.equals(MOD) && !a.desc.equals(SUBSCRIBER)) continue;
                        Map<String, Object> values = new HashMap<>();
                        for (int i = 0; a.values != null && i < a.values.size(); i += 2) { // name, value pairs
                            values.put((String) a.values.get(i), enumName(a.values.get(i + 1)));
                        }
                        found.add(new Annotated(node.name.replace('/', '.'), a.desc, values));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }

    private static Object enumName(Object value) {
        return value instanceof String[] e ? e[1] : value instanceof List<?> l ? l.stream().map(Launcher::enumName).toList() : value;
    }

    private static void step(String title) {
        System.out.println();
        System.out.println("== " + title);
    }

    /** Prints the files under config/ and toadlib_db/ of the game folder written since the last look. */
    private static void files() {
        for (String dir : List.of("config", "toadlib_db")) {
            Path root = Platform.getGameFolder().resolve(dir);
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                    String stamp = Files.size(file) + " bytes, " + Files.getLastModifiedTime(file);
                    if (!stamp.equals(FILES.put(file, stamp))) {
                        System.out.println("  file " + Platform.getGameFolder().relativize(file) + " (" + Files.size(file) + " bytes)");
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static void print(Screen screen) {
        if (screen == null) {
            System.out.println("  (no screen)");
            return;
        }
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0f);
        System.out.println("  screen \"" + screen.getTitle().getString() + "\":");
        graphics.lines().forEach(line -> System.out.println("  | " + line));
    }
}
