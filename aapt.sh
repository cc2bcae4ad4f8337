#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after dependency:build-classpath wrote target/aars.txt
# (all AARs, in Maven's order). Unpacks each AAR once, puts its classes in target/classes, patches
# its res for aapt v1 + API 29, then compiles app + library res into R.java files and target/resources.ap_.
set -euo pipefail
T=target; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r
RES=(-S src/main/res); PKGS=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes || true; done
    if [ -d "$d/res" ]; then
      # res for API 30+ needs a newer framework-res than API 29: drop it (the default res is used)
      find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v[3-9][0-9].*' -exec rm -rf {} +
      # aapt v1 has no <macro>: inline them
      if grep -qs '<macro' "$d/res/values/values.xml"; then
        sed -n 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s#@macro/\1\\([^a-z0-9_]\\)#\2\\1#g|p' "$d/res/values/values.xml" > "$d/macros.sed"
        sed -i '/<macro /d' "$d/res/values/values.xml"
        find "$d/res" -name '*.xml' -exec sed -i -f "$d/macros.sed" {} +
      fi
      # aapt v1 has no <id name=".."/>, no format on a redeclared android: attr, no % in <dimen>,
      # and API 29 has no android:lStar (androidx.core >= 1.7; R.java gets an alias below)
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' \
        -e '/<attr name="android:lStar"\/>/d' {} +
      # aapt v1 rejects forward references to ids in layouts
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -I $FW \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
# androidx.core reads R.styleable.ColorStateListItem_android_lStar: alias it to app:lStar's index
find $T/generated-sources/r -name R.java -exec sed -i \
  's/^\(\s*public static \(final \)\?int \)ColorStateListItem_lStar *= *\([0-9x]*\);/&\n\1ColorStateListItem_android_lStar=\3;/' {} +
