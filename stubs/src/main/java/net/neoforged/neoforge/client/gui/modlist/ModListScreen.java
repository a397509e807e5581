// Stand-in for NeoForge's ModListScreen (not served): the loaded mods and a panel for the selected one.
package net.neoforged.neoforge.client.gui.modlist;

import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModList;

import org.jetbrains.annotations.Nullable;

public class ModListScreen extends Screen {

    /** Config screen factories that mods register of their own, by mod id: none of the mods here has one. */
    private static final Map<String, UnaryOperator<Screen>> CONFIG_SCREEN_FACTORIES = Map.of();

    private final Screen parentScreen;
    private final List<ModDisplayInfo> mods;
    private @Nullable ModInfoPanel selected;

    public ModListScreen(Screen parentScreen) {
        super(Component.literal("Mods"));
        this.parentScreen = parentScreen;
        this.mods = ModList.get().modIds().stream().map(ModDisplayInfo::new).toList();
    }

    /** Keeps the selected mod (the first at the start) and brings its panel up to date. */
    @Override
    protected void init() {
        if (selected != null) {
            selected.update();
        } else if (!mods.isEmpty()) {
            selectMod(mods.get(0).id());
        }
    }

    /** Stand-in helper: selects the mod as a click in the list would, and returns its panel. */
    public ModInfoPanel selectMod(String modId) {
        for (int i = 0; i < mods.size(); i++) {
            if (mods.get(i).id().equals(modId)) {
                selected = new ModInfoPanel(i);
                selected.update();
                return selected;
            }
        }
        throw new IllegalArgumentException("No mod " + modId + " in the list");
    }

    /** Stand-in helper: the selected mod's Config button. */
    public Button configButton() {
        if (selected == null) {
            throw new IllegalStateException("No mod selected");
        }
        return selected.configButton;
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parentScreen);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, title, 0, 0, 0xFFFFFF);
        for (ModDisplayInfo mod : mods) {
            boolean isSelected = selected != null && selected.info == mod;
            graphics.drawString(font, (isSelected ? "> " : "  ") + mod.id(), 0, 0, 0xFFFFFF);
        }
        super.render(graphics, mouseX, mouseY, partialTick);
        if (selected != null) {
            selected.render(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** The selected mod's details and buttons: previous mod, next mod, back to the parent screen, its config. */
    public class ModInfoPanel {

        private final int index;
        private final ModDisplayInfo info;
        private @Nullable UnaryOperator<Screen> configScreenFactory;
        private final Button previousButton;
        private final Button nextButton;
        private final Button backButton;
        private final Button configButton;

        public ModInfoPanel(int index) {
            this.index = index;
            this.info = mods.get(index);
            this.configScreenFactory = CONFIG_SCREEN_FACTORIES.get(info.id());
            int x = width / 2;
            this.previousButton = Button.builder(Component.literal("<"), b -> selectMod(mods.get(this.index - 1).id())).bounds(x, 40, 20, 20).build();
            this.nextButton = Button.builder(Component.literal(">"), b -> selectMod(mods.get(this.index + 1).id())).bounds(x + 24, 40, 20, 20).build();
            this.backButton = Button.builder(Component.literal("Back"), b -> onClose()).bounds(x + 48, 40, 60, 20).build();
            this.configButton = Button.builder(Component.literal("Config"), b -> {
                if (configScreenFactory != null) {
                    Minecraft.getInstance().setScreen(configScreenFactory.apply(ModListScreen.this));
                }
            }).bounds(x + 112, 40, 60, 20).build();
        }

        protected ModDisplayInfo displayInfo() {
            return info;
        }

        /** Enables each button where it has something to do. */
        public void update() {
            previousButton.active = index > 0;
            nextButton.active = index < mods.size() - 1;
            backButton.active = parentScreen != null;
            configButton.active = configScreenFactory != null;
        }

        public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            graphics.drawString(font, "Mod: " + info.id(), width / 2, 24, 0xFFFFFF);
            previousButton.render(graphics, mouseX, mouseY, partialTick);
            nextButton.render(graphics, mouseX, mouseY, partialTick);
            backButton.render(graphics, mouseX, mouseY, partialTick);
            configButton.render(graphics, mouseX, mouseY, partialTick);
        }
    }
}
