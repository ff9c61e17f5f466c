#!/usr/bin/env bash
# Run by Maven at generate-sources, after maven-dependency-plugin copied the AndroidX libraries to
# target/libs: unpacks their classes onto the class paths, compiles the app's and the libraries'
# resources with Debian's aapt (R classes and resources.ap_) and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/gen" "$T/aar"
res=() packages=()

# unpack LIBS_DIR CLASSES_DIR: jars straight in, each AAR's classes.jar and libs/*.jar likewise
unpack() {
    for lib in "$T/libs/$1"/*; do
        name=$(basename "$lib")
        case $name in
            *.jar) python3 -m zipfile -e "$lib" "$2" ;;
            *.aar)
                dir=$T/aar/${name%.aar}
                rm -rf "$dir" && python3 -m zipfile -e "$lib" "$dir"
                for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                    [ -f "$jar" ] && python3 -m zipfile -e "$jar" "$2"
                done
                if [ "$1" = main ] && [ -d "$dir/res" ]; then
                    # aapt 10 predates <id name=""/> and android:lStar (API 31)
                    find "$dir/res" -name '*.xml' -exec sed -i -E \
                        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                        -e '/<attr name="android:lStar"/d' {} +
                    res+=(-S "$dir/res")
                    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
                fi ;;
        esac
    done
    rm -rf "$2/module-info.class" "$2/META-INF/versions"
}
unpack main "$T/classes"
unpack test "$T/test-classes"

aapt package -f -m --auto-add-overlay --no-version-vectors \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$FRAMEWORK" -J "$T/gen" -F "$T/resources.ap_"
# the app's own R.java is checked in; the libraries' R classes go next to their code
rm "$T/gen/com/example/aldaysrp/R.java"
javac -nowarn -d "$T/classes" $(find "$T/gen" -name R.java)

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.example.aldaysrp
PROPS
