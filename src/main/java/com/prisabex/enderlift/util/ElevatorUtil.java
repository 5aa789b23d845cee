package com.prisabex.enderlift.util;

import com.prisabex.enderlift.EnderLift;
import com.prisabex.enderlift.model.ElevatorData;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Utilidades puras para la detección y el análisis de elevadores.
 *
 * <p>Funciones primitivas del sistema de elevadores:</p>
 * <ul>
 *   <li>{@link #getElevatorBelow(Player)} — ¿sobre qué bloque está el jugador?</li>
 *   <li>{@link #hasSpaceAbove(Location)} — ¿tiene ese bloque aire suficiente encima?</li>
 * </ul>
 *
 * <p>Clase de utilidad sin instancias ni estado — todos los métodos son {@code static}.</p>
 */
public final class ElevatorUtil {

    private ElevatorUtil() {
        // No instanciable — clase de utilidad pura
    }

    // =========================================================================
    // DETECCIÓN
    // =========================================================================

    /**
     * Devuelve el bloque físico que está directamente debajo del jugador.
     *
     * <p>Se usa {@code getBlockY() - 1} sobre la coordenada de bloque de la
     * posición del jugador. En juego normal, esto corresponde al bloque sobre
     * el que está pisando.</p>
     *
     * <p>No consulta el inventario, el slot de mano ni ningún estado del jugador:
     * es un simple lookup geométrico en el mapa de mundo.</p>
     *
     * @param player Jugador del que se quiere obtener el bloque de suelo.
     * @return El {@link Block} bajo los pies del jugador.
     */
    @NotNull
    public static Block getBlockBelow(@NotNull Player player) {
        final Location loc = player.getLocation();
        // getBlockY floors the coordinate, so feet at Y 64.0 and at Y 64.5 both give 64 and this
        // returns the block at Y 63. On a slab or other partial block, the result is the block
        // beneath it, not the one being stood on.
        return loc.getWorld().getBlockAt(
                loc.getBlockX(),
                loc.getBlockY() - 1,
                loc.getBlockZ()
        );
    }

    /**
     * Busca si existe un elevador registrado en el bloque que está bajo los pies
     * del jugador {@code player}.
     *
     * <p>Combina {@link #getBlockBelow(Player)} con un lookup en el almacén de
     * elevadores del plugin para la ubicación de ese bloque.</p>
     *
     * @param player Jugador cuyos pies determinan el bloque a verificar.
     * @return El {@link ElevatorData} si hay un elevador registrado bajo el jugador,
     *         o {@code null} si no existe.
     */
    @Nullable
    public static ElevatorData getElevatorBelow(@NotNull Player player) {
        final Block block = getBlockBelow(player);
        // The lookup uses the block's whole coordinates, never the player's fractional position,
        // so only an elevator registered at exactly that block matches. Null means none is
        // registered there.
        return EnderLift.getInstance().getElevatorStorage()
                .getElevator(block.getLocation());
    }

    // =========================================================================
    // VALIDACIÓN DE ESPACIO
    // =========================================================================

    /**
     * Verifica si hay espacio suficiente para que el jugador se teletransporte
     * al elevador en la posición {@code elevatorLoc}.
     *
     * <p><strong>Lógica del espacio requerido (2 bloques):</strong></p>
     * <pre>
     * Y+2  ← Bloque 2 (cabeza del jugador): debe estar vacío
     * Y+1  ← Bloque 1 (cuerpo del jugador): debe estar vacío
     * Y    ← Bloque del elevador (debajo de los pies)
     * </pre>
     *
     * <p>Se considera que hay espacio si <strong>ambos</strong> bloques son cualquiera
     * de estos materiales:</p>
     * <ul>
     *   <li>{@code Material.AIR} — aire normal</li>
     *   <li>{@code Material.CAVE_AIR} — aire en cuevas</li>
     *   <li>{@code Material.VOID_AIR} — aire del void</li>
     *   <li>Cualquier material donde {@code isPassable()} devuelva {@code true},
     *       incluyendo antorchas, tierra alta, fuego, etc.</li>
     * </ul>
     *
     * @param elevatorLoc Ubicación exacta del bloque del elevador (todos los ejes).
     * @return {@code true} si hay espacio libre en los 2 bloques de arriba del elevador.
     */
    public static boolean hasSpaceAbove(@NotNull Location elevatorLoc) {
        final int x = elevatorLoc.getBlockX();
        final int y = elevatorLoc.getBlockY();
        final int z = elevatorLoc.getBlockZ();
        // Both blocks share the elevator's X and Z, so the space checked is a single vertical
        // column whichever way the player faces.
        final Block above1 = elevatorLoc.getWorld().getBlockAt(x, y + 1, z);
        final Block above2 = elevatorLoc.getWorld().getBlockAt(x, y + 2, z);
        // For an elevator at Y 70 this checks Y 71 and Y 72. The second block is tested only when
        // the first one is passable.
        return isPassable(above1) && isPassable(above2);
    }

    /**
     * Determina si un bloque es transitable por un jugador.
     *
     * <p>Comprueba primero los tres tipos de aire ({@code AIR}, {@code CAVE_AIR},
     * {@code VOID_AIR}) y, si no lo es, recurre a {@code Block#isPassable()}.</p>
     *
     * @param block El bloque a evaluar.
     * @return {@code true} si el bloque no bloquea el paso del jugador.
     */
    private static boolean isPassable(@NotNull Block block) {
        final Material type = block.getType();
        // The three air types short-circuit before isPassable, so empty space is accepted by
        // material alone. Any other block counts only if the server reports it passable.
        return type == Material.AIR
                || type == Material.CAVE_AIR
                || type == Material.VOID_AIR
                || block.isPassable();
    }
}
