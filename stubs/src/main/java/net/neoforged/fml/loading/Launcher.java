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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.gui.modlist.ModListScreen;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.MixinEnvironment;

/** The client side of a game start, run with the mixin agent. */
public final class Launcher {

    private static final Set<String> ANNOTATIONS = Set.of(Type.getDescriptor(Mod.class), Type.getDescriptor(EventBusSubscriber.class));
    private static final Map<Path, String> FILES = new HashMap<>();
    private static boolean started;
    private static List<DataMapType<?, ?>> dataMapTypes;
    private static List<PreparableReloadListener> clientReloadListeners;

    private Launcher() {}

    public static void main(String[] args) {
        start();
        step("Load a server level and tick it");
        ServerLevel level = new ServerLevel();
        LifecycleEvent.SERVER_LEVEL_LOAD.invoker().act(level);
        TickEvent.SERVER_LEVEL_POST.invoker().tick(level);
        files();
        reload("Reload server data (/reload)", ReloadListenerRegistry.listeners(PackType.SERVER_DATA));
        List<PreparableReloadListener> clientListeners = new ArrayList<>(clientReloadListeners);
        clientListeners.addAll(ReloadListenerRegistry.listeners(PackType.CLIENT_RESOURCES));
        reload("Reload client resources", clientListeners);
        ModListScreen list = openModList();
        for (String modId : ModList.get().modIds()) {
            pressConfig(list, modId);
        }
        step("Apply the mixins whose targets have not loaded yet (Mixin audit)");
        MixinEnvironment.getCurrentEnvironment().audit();
        if (!MixinAgent.FAILED.isEmpty()) {
            System.err.println("Classes that could not be woven: " + MixinAgent.FAILED);
            System.exit(1);
        }
    }

    /** Constructs the mods (client dist), registers their mod-bus subscribers, posts the mod-bus events, fires SETUP. */
    public static synchronized void start() {
        if (started) return;
        if (!MixinAgent.started) throw new IllegalStateException("The mixin agent is not running: start with -javaagent:stubs/target/stubs-1.0.jar");
        System.setProperty("log4j2.loggerContextFactory", System.getProperty("log4j2.loggerContextFactory",
                "org.apache.logging.log4j.simple.SimpleLoggerContextFactory"));
        started = true;
        // All mods share this one bus, while NeoForge gives each mod its own mod bus and posts
        // mod-bus events to each. A listener here therefore also sees events meant for other mods.
        IEventBus modBus = BusBuilder.builder().build();
        Map<String, List<String>> dependencies = ModList.get().dependencies();
        List<String> order = new ArrayList<>();
        // Every listed dependency is constructed first here, whatever its ordering field says.
        // NeoForge orders mods only by dependencies marked BEFORE or AFTER.
        dependencies.keySet().forEach(id -> addAfterDependencies(id, dependencies, order));
        try {
            List<Class<?>> annotated = annotatedClasses();
            List<Class<?>> modClasses = annotated.stream()
                    .filter(c -> c.isAnnotationPresent(Mod.class) && List.of(c.getAnnotation(Mod.class).dist()).contains(Dist.CLIENT))
                    .sorted(Comparator.comparingInt(c -> -c.getAnnotation(Mod.class).dist().length)) // both dists before client only
                    .toList();
            step("Construct the mods (client dist), a mod after those it depends on: " + order);
            for (String modId : order) {
                for (Class<?> c : modClasses) {
                    if (c.getAnnotation(Mod.class).value().equals(modId)) {
                        // Only a no-argument constructor is used here. NeoForge can also pass the
                        // mod bus, the mod container and the dist to a constructor that declares
                        // them, so such a mod fails here with NoSuchMethodException, wrapped in
                        // IllegalStateException.
                        c.getDeclaredConstructor().newInstance();
                        System.out.println("  constructed " + c.getName());
                    }
                }
            }
            for (Class<?> c : annotated) {
                EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
                // Only mod-bus subscribers are registered here. NeoForge also registers game-bus
                // subscribers, which is the default bus, on its game event bus.
                if (subscriber != null && subscriber.bus() == EventBusSubscriber.Bus.MOD && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    modBus.register(c);
                    System.out.println("  registered on the mod bus: " + c.getName() + " (modid " + subscriber.modid() + ")");
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("The mods could not start", e);
        }
        files();
        step("Post RegisterDataMapTypesEvent");
        dataMapTypes = List.copyOf(modBus.post(new RegisterDataMapTypesEvent()).types());
        dataMapTypes.forEach(t -> System.out.println("  data map type " + t.id() + " on " + t.registryKey()));
        step("Post RegisterClientReloadListenersEvent");
        clientReloadListeners = List.copyOf(modBus.post(new RegisterClientReloadListenersEvent()).listeners());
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

    public static ModListScreen openModList() {
        start();
        step("Open the mod list");
        ModListScreen screen = new ModListScreen(null);
        Minecraft.getInstance().setScreen(screen);
        print(screen);
        return screen;
    }

    /** Selects the mod, presses Config, prints the screen that shows, then closes it (Done). */
    private static void pressConfig(ModListScreen list, String modId) {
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
    }

    private static void reload(String title, List<PreparableReloadListener> listeners) {
        step(title);
        for (PreparableReloadListener listener : listeners) {
            System.out.println("  run " + listener);
            // Each listener gets an empty resource manager here, while the game passes it the
            // loaded packs.
            listener.reload(ResourceManager.EMPTY);
        }
        files();
    }

    private static void addAfterDependencies(String modId, Map<String, List<String>> dependencies, List<String> order) {
        if (order.contains(modId) || !dependencies.containsKey(modId)) return;
        dependencies.get(modId).forEach(dep -> addAfterDependencies(dep, dependencies, order));
        order.add(modId);
    }

    /**
     * The @Mod and @EventBusSubscriber classes of the whole class path (a mod's classes may span
     * several entries), found with ASM and loaded but not initialized.
     */
    private static List<Class<?>> annotatedClasses() throws IOException, ClassNotFoundException {
        List<Class<?>> found = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path path = Path.of(entry);
            if (!Files.exists(path)) continue;
            try (FileSystem jar = Files.isDirectory(path) ? null : FileSystems.newFileSystem(path);
                 Stream<Path> files = Files.walk(jar == null ? path : jar.getPath("/"))) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(a -> ANNOTATIONS.contains(a.desc))) {
                        found.add(Class.forName(node.name.replace('/', '.'), false, Launcher.class.getClassLoader()));
                    }
                }
            }
        }
        return found;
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
